package unnamed;

import android.util.Log;

/**
 * Static error logging for caught exceptions. Every method writes the throwable with its stack
 * trace to android.util.Log under the caller's tag; none of them rethrows, so a caller can log and
 * carry on.
 */
public final class ErrorLog {

    private ErrorLog() {
    }

    /** Logs a caught throwable as an error under tag, with its message and stack trace. */
    public static void log(String tag, Throwable throwable) {
        Log.e(tag, describe(throwable), throwable);
    }

    /** Same as log: an exception caught and dropped by the caller. */
    public static void logException(String tag, Throwable throwable) {
        log(tag, throwable);
    }

    /** Same as log: an error the caller reports and then recovers from. */
    public static void report(String tag, Throwable throwable) {
        log(tag, throwable);
    }

    /** Same as log. */
    public static void error(String tag, Throwable throwable) {
        log(tag, throwable);
    }

    /** Same as log. */
    public static void logError(String tag, Throwable throwable) {
        log(tag, throwable);
    }

    /** Logs at warning level: the failure is expected to happen now and then. */
    public static void warn(String tag, Throwable throwable) {
        Log.w(tag, describe(throwable), throwable);
    }

    /** The message to log: the throwable's own message, or its class name when it has none. */
    private static String describe(Throwable throwable) {
        if (throwable == null) {
            return "error";
        }
        String message = throwable.getMessage();
        return message != null ? message : throwable.getClass().getName();
    }
}
