package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts tasks still running; each task calls finish() when it ends. */
public final class TaskTracker {
    public final AtomicInteger running = new AtomicInteger();

    public void finish() {
        running.decrementAndGet();
    }
}
