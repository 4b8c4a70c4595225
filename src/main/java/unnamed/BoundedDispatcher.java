/*
 * Queues each task and lets at most parallelism workers drain the queue at once; workerCount,
 * changed through runningWorkers under workerLock, counts them. A worker gives its slot back in
 * nextTaskOrRelease only when the queue is empty.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Runs tasks on an underlying executor with at most parallelism of them at once; each worker
 * (DispatchTask3 kind 14) drains the queue.
 */
public final class BoundedDispatcher implements Executor {

    public static final AtomicIntegerFieldUpdater<BoundedDispatcher> runningWorkers =
            AtomicIntegerFieldUpdater.newUpdater(BoundedDispatcher.class, "workerCount");

    public final Executor dispatcher;
    public final int parallelism;
    public final Object workerLock = new Object();
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private volatile int workerCount;

    public BoundedDispatcher(Executor dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void execute(Runnable task) {
        queue.add(task);
        // Unlocked fast path; the locked check below decides.
        if (workerCount >= parallelism) {
            return;
        }
        synchronized (workerLock) {
            if (workerCount >= parallelism) {
                return;
            }
            runningWorkers.incrementAndGet(this);
        }
        // Another worker may have taken the task meanwhile; then the claimed slot is given back.
        Runnable first = queue.poll();
        if (first == null) {
            synchronized (workerLock) {
                runningWorkers.decrementAndGet(this);
            }
            return;
        }
        DispatchUtils.dispatch(dispatcher, this, new DispatchTask3(first, this, (byte) 14));
    }

    /** The next queued task, or null after this worker has been released. */
    public Runnable nextTaskOrRelease() {
        while (true) {
            Runnable next = queue.poll();
            if (next != null) {
                return next;
            }
            synchronized (workerLock) {
                runningWorkers.decrementAndGet(this);
                // Rechecked under the lock: an execute that saw the count at the limit after the
                // poll above left its task queued, and returning would strand it.
                if (queue.isEmpty()) {
                    return null;
                }
                runningWorkers.incrementAndGet(this);
            }
        }
    }
}
