package unnamed;

import android.util.Log;

/**
 * The work scheduler's logger: one shared instance writing debug lines to logcat.
 */
public final class Logger {

    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    /** Logs a debug message under tag. */
    public void a(String tag, String message) {
        Log.d(tag, message);
    }
}
