package unnamed;

import android.util.Log;

/** Logs of the ad code under one tag. */
public final class Log2 {
    private static final String TAG = "Ads";

    private Log2() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
