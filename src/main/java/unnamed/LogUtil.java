/*
 * Static shortcuts over android.util.Log for logging a warning text, or an error with its
 * throwable.
 */
package unnamed;

import android.util.Log;

/**
 * Logging shortcuts.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, Throwable error) {
        // A throwable without a message is logged with the text "null".
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }
}
