package unnamed;

/**
 * Throw helpers shared by the app and its library copies: each method throws the exception its
 * name gives, with the message it is passed. They never return normally; callers still write a
 * return after them for the compiler.
 */
public final class Errors {

    private Errors() {
    }

    /** Throws IllegalArgumentException with the message. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalArgumentException with the message. */
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalArgumentException: an argument was null or empty where it must be given. */
    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalArgumentException: an enum name or constant is unknown. */
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalArgumentException: the text is not in the expected format. */
    public static void failFormat(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws IllegalStateException with the message. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws IllegalStateException with the message and the failure as its cause. */
    public static void illegalStateCaused(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    /** Throws IllegalStateException with the message followed by the value. */
    public static void illegalState(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    /** Throws IllegalStateException with the message. */
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws IllegalStateException: Kotlin's error(message). */
    public static void raise(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws IllegalStateException: Kotlin's check(...) failing with the message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws IllegalStateException: an object is used in a state that forbids it. */
    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws IllegalStateException: a value is missing or unknown where one is required. */
    public static void log(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws kotlin.NoWhenBranchMatchedException: a branch that no value may reach. */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /**
     * Throws the failure unchecked: a RuntimeException or Error as it is, anything else wrapped in
     * a RuntimeException.
     */
    public static void rethrow(Throwable failure) {
        if (failure instanceof RuntimeException) {
            throw (RuntimeException) failure;
        }
        if (failure instanceof Error) {
            throw (Error) failure;
        }
        throw new RuntimeException(failure);
    }
}
