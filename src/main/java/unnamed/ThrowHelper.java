package unnamed;

/**
 * Reports a node whose content value autofill can't describe.
 */
public final class ThrowHelper {
    private ThrowHelper() {
    }

    public static void report() {
        throw new IllegalStateException("A node with a content value can't be described to autofill");
    }
}
