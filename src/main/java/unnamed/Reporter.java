package unnamed;

import android.util.Log;

/** Reports a failed check of the key code to the log instead of throwing. */
public final class Reporter {
    private Reporter() {
    }

    public static void error(String message) {
        Log.e("KeyBuilder", message);
    }
}
