package unnamed;

import android.os.SystemClock;

/** When a timed job runs: time (first on the clock, then as uptime) plus delay in ms. */
public final class Deadline {
    public long time;
    public long delay;

    public Deadline(long time, long delay) {
        this.time = time;
        this.delay = delay;
    }

    /** time on clock moved to the uptime base that Handler.postAtTime uses. */
    public static long adjust(ClockSource clock, long time) {
        return time - clock.getTime() + SystemClock.uptimeMillis();
    }
}
