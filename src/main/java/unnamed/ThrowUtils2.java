package unnamed;

/**
 * Throws for a path whose code the shrinker removed (callers still write a return after it).
 */
public final class ThrowUtils2 {
    private ThrowUtils2() {
    }

    /** Throws NullPointerException, as the removed code's null value would. */
    public static void fail() {
        throw new NullPointerException();
    }
}
