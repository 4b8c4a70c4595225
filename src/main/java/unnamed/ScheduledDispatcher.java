package unnamed;

import android.os.Handler;

/** Dispatches queued tasks on a handler, timed by a clock. */
public final class ScheduledDispatcher {
    public final ClockSource clock;
    public final Handler handler;
    public final TaskQueue queue;

    public ScheduledDispatcher(ClockSource clock, Handler handler, TaskQueue queue) {
        this.clock = clock;
        this.handler = handler;
        this.queue = queue;
    }
}
