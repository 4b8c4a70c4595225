package unnamed;

import android.os.SystemClock;

/** The ad code's runtime; it gives the clock that traces are timed with. */
public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    private AdsRuntime() {
    }

    public long elapsedMillis() {
        return SystemClock.elapsedRealtime();
    }
}
