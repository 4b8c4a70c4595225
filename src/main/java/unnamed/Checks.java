package unnamed;

/**
 * Argument and state checks of the copied libraries; each failing check throws.
 */
public final class Checks {

    private Checks() {
    }

    /** Throws NullPointerException when value is null; returns it otherwise. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** Throws NullPointerException when value is null; returns it otherwise. */
    public static <T> T notNull(T value) {
        return checkNotNull(value);
    }

    /** Throws IllegalStateException when expression is false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Throws IllegalStateException with message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws IllegalArgumentException with message. */
    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalArgumentException with the message of a failed require. */
    public static void requireFailed(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalArgumentException when value is negative; returns it otherwise. */
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
