package unnamed;

/** An ad feature flag: the key it is stored under and the value it has when none is stored. */
public final class FeatureFlag {
    public final String key;
    public final Object defaultValue;

    public FeatureFlag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
