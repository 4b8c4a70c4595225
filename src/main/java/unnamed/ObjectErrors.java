package unnamed;

/**
 * Failures that name the object they are about.
 */
public final class ObjectErrors {

    private ObjectErrors() {
    }

    /** Throws an IllegalArgumentException whose message is prefix, the object, then suffix. */
    public static void fail(Object obj, String suffix, String prefix) {
        throw new IllegalArgumentException(prefix + obj + suffix);
    }
}
