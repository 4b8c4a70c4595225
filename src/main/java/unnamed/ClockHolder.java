/*
 * Picks one of two clock modes once, when the class loads, by probing which SystemClock call
 * works, and shares the result as a single constant.
 */
package unnamed;

import android.os.SystemClock;

public abstract class ClockHolder {
    public static final Clock CLOCK;

    static {
        ClockImpl clockImpl;
        try {
            // The return value is ignored; the call only checks that elapsedRealtimeNanos can run,
            // and any throwable switches to mode 1.
            SystemClock.elapsedRealtimeNanos();
            clockImpl = new ClockImpl((byte) 0);
        } catch (Throwable unused) {
            SystemClock.elapsedRealtime();
            clockImpl = new ClockImpl((byte) 1);
        }
        CLOCK = clockImpl;
    }
}
