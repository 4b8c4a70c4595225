package unnamed;

import android.os.Trace;

/**
 * The trace calls that exist from API 29.
 */
public final class TraceApi29 {
    private TraceApi29() {
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
