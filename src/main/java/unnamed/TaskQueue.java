package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs queued tasks one at a time, in the order they were enqueued, on an underlying executor.
 * Each task is wrapped in a RunnableDispatcher of kind 3, which calls scheduleNext() when the task
 * ends (also when it throws), so the next task only starts after the previous one is done.
 */
public final class TaskQueue implements Executor {
    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Object lock = new Object();
    public Runnable active;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    /**
     * Queues the task and starts it at once when nothing else is running.
     */
    public void enqueue(Runnable task) {
        synchronized (lock) {
            tasks.add(new RunnableDispatcher(this, task, (byte) 3));
            if (active == null) {
                scheduleNext();
            }
        }
    }

    @Override
    public void execute(Runnable task) {
        enqueue(task);
    }

    /**
     * Hands the next queued task to the executor, or marks the queue idle when none is left.
     */
    public void scheduleNext() {
        synchronized (lock) {
            Runnable next = tasks.poll();
            active = next;
            if (next != null) {
                executor.execute(next);
            }
        }
    }
}
