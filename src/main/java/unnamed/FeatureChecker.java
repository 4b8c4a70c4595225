package unnamed;

/**
 * Tells whether the features that a part of the launcher needs are present: a feature is a class,
 * present when its class loader can load it under its name as that same class.
 */
public final class FeatureChecker {
    public final ClassLoader loader;

    public FeatureChecker(ClassLoader loader) {
        this.loader = loader;
    }

    /** True when every one of the features is present. */
    public boolean supportsAll(Class<?>... features) {
        for (Class<?> feature : features) {
            try {
                if (Class.forName(feature.getName(), false, loader) != feature) {
                    return false;
                }
            } catch (ClassNotFoundException | LinkageError e) {
                return false;
            }
        }
        return true;
    }
}
