package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Runs the tasks of its WorkQueues on worker threads from executor. Each worker is a
 * DispatchRunnable of kind 19; one idle worker waits for the next due task while the others end.
 */
public final class TaskScheduler {
    public final Logger logger;
    private final Executor executor;
    /** Workers started, and workers that have entered their loop. */
    private int startedCount;
    public int runnerCount;
    private boolean coordinatorWaiting;
    private long coordinatorWakeUpAt;
    private final List<WorkQueue> readyQueues = new ArrayList<>();
    private final List<WorkQueue> busyQueues = new ArrayList<>();

    public TaskScheduler(Executor executor, Logger logger) {
        this.executor = executor;
        this.logger = logger;
    }

    /** A queue's first task changed: wakes the waiting worker, or starts one. Called with this locked. */
    void kick(WorkQueue queue) {
        if (queue.activeTask == null) {
            if (!queue.futureTasks.isEmpty()) {
                if (!readyQueues.contains(queue)) {
                    readyQueues.add(queue);
                }
            } else {
                readyQueues.remove(queue);
            }
        }
        if (coordinatorWaiting) {
            notify();
        } else {
            startAnotherWorker();
        }
    }

    /**
     * The next task due, taken off its queue; waits for it when none is due yet and no other
     * worker waits. Null when there is nothing to run. Called with this locked.
     */
    public PostChild awaitNextTask() {
        while (true) {
            if (readyQueues.isEmpty()) {
                return null;
            }
            long now = System.nanoTime();
            long minDelay = Long.MAX_VALUE;
            PostChild readyTask = null;
            boolean multipleReady = false;
            for (WorkQueue queue : readyQueues) {
                PostChild candidate = queue.futureTasks.get(0);
                long delay = Math.max(0L, candidate.nextRunNanos - now);
                if (delay > 0L) {
                    minDelay = Math.min(delay, minDelay);
                } else if (readyTask != null) {
                    multipleReady = true;
                    break;
                } else {
                    readyTask = candidate;
                }
            }
            if (readyTask != null) {
                beforeRun(readyTask);
                if (multipleReady || (!coordinatorWaiting && !readyQueues.isEmpty())) {
                    startAnotherWorker();
                }
                return readyTask;
            }
            if (coordinatorWaiting) {
                if (minDelay < coordinatorWakeUpAt - now) {
                    notify();
                }
                return null;
            }
            coordinatorWaiting = true;
            coordinatorWakeUpAt = now + minDelay;
            try {
                long millis = minDelay / 1_000_000L;
                wait(millis, (int) (minDelay - millis * 1_000_000L));
            } catch (InterruptedException e) {
                cancelAll();
            } finally {
                coordinatorWaiting = false;
            }
        }
    }

    private void beforeRun(PostChild task) {
        task.nextRunNanos = -1L;
        WorkQueue queue = task.queue;
        queue.futureTasks.remove(task);
        readyQueues.remove(queue);
        queue.activeTask = task;
        busyQueues.add(queue);
    }

    /**
     * A run of task ended: it is scheduled again after delayNanos unless that is -1 or its queue
     * was cancelled. A failed run starts a worker in place of the one that ends. Called with this locked.
     */
    public void afterRun(PostChild task, long delayNanos, boolean completedNormally) {
        WorkQueue queue = task.queue;
        boolean cancelActiveTask = queue.cancelActiveTask;
        queue.cancelActiveTask = false;
        queue.activeTask = null;
        busyQueues.remove(queue);
        if (delayNanos != -1L && !cancelActiveTask && !queue.shutdown) {
            queue.scheduleAndDecide(task, delayNanos);
        }
        if (!queue.futureTasks.isEmpty()) {
            readyQueues.add(queue);
            if (!completedNormally) {
                startAnotherWorker();
            }
        }
    }

    private void startAnotherWorker() {
        // A worker already started but not yet looping will pick up the work.
        if (startedCount > runnerCount) {
            return;
        }
        startedCount++;
        executor.execute(new DispatchRunnable(this, (byte) 19));
    }

    private void cancelAll() {
        for (WorkQueue queue : busyQueues) {
            queue.cancelActiveTask = true;
        }
        for (WorkQueue queue : readyQueues) {
            queue.futureTasks.clear();
        }
        readyQueues.clear();
    }
}
