package unnamed;

import android.util.Log;

/**
 * Logging for the ad and JavaScript engine code, under the tag "Ads". Warnings and errors are
 * always written; debug and info only when the tag is loggable at that level.
 */
public final class AdLog {
    /** The lowest level that is written whatever the tag's setting; 5 is Log.WARN. */
    public static int level = Log.WARN;

    private AdLog() {
    }

    public static boolean isLoggable(int priority) {
        return priority >= level || Log.isLoggable("Ads", priority);
    }

    public static void debug(String message) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("Ads", message);
        }
    }

    public static void info(String message) {
        if (isLoggable(Log.INFO)) {
            Log.i("Ads", message);
        }
    }

    public static void warn(String message) {
        if (isLoggable(Log.WARN)) {
            Log.w("Ads", message);
        }
    }

    public static void warn(String message, Throwable cause) {
        if (isLoggable(Log.WARN)) {
            Log.w("Ads", message, cause);
        }
    }

    public static void warnWithCause(String message, Throwable cause) {
        warn(message, cause);
    }

    public static void error(String message) {
        if (isLoggable(Log.ERROR)) {
            Log.e("Ads", message);
        }
    }

    public static void errorWithCause(String message, Throwable cause) {
        if (isLoggable(Log.ERROR)) {
            Log.e("Ads", message, cause);
        }
    }
}
