package unnamed;

import android.os.Handler;

/** Work posted on a handler to run at a set time; scheduled while a post is pending. */
public final class TimedJob implements Runnable {
    public final Handler handler;
    public final ClockSource clock;
    public final Runnable work;
    public boolean scheduled;

    public TimedJob(Handler handler, ClockSource clock, Runnable work) {
        this.handler = handler;
        this.clock = clock;
        this.work = work;
    }

    @Override
    public void run() {
        scheduled = false;
        work.run();
    }

    public void cancelPending() {
        handler.removeCallbacks(this);
    }

    /** Posts this job at uptime; returns whether it was posted. */
    public boolean postAt(Handler handler, long uptimeMillis) {
        return handler.postAtTime(this, uptimeMillis);
    }
}
