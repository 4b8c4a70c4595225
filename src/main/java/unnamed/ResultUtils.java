package unnamed;

/** Helpers for results that are either a value or a Failure. */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** The failure's exception, or null when result is a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
