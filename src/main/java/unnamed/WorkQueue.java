package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A queue of tasks of one TaskScheduler: at most one of its tasks runs at a time, in due order. */
public final class WorkQueue {
    public final TaskScheduler scheduler;
    public final String name;
    /** Tasks waiting to run, the soonest due first. */
    public final List<PostChild> futureTasks = new ArrayList<>();
    public PostChild activeTask;
    public boolean cancelActiveTask;
    public boolean shutdown;

    public WorkQueue(TaskScheduler scheduler, String name) {
        this.scheduler = scheduler;
        this.name = name;
    }

    /** Schedules task to run after delayNanos; nothing when the queue is shut down. */
    public void schedule(PostChild task, long delayNanos) {
        synchronized (scheduler) {
            if (shutdown) {
                return;
            }
            if (scheduleAndDecide(task, delayNanos)) {
                scheduler.kick(this);
            }
        }
    }

    /** Puts task in due order; true when it became the first task to run. Called with the scheduler locked. */
    boolean scheduleAndDecide(PostChild task, long delayNanos) {
        task.queue = this;
        long runAt = System.nanoTime() + delayNanos;
        int existing = futureTasks.indexOf(task);
        if (existing != -1) {
            // A task already waiting keeps the earlier of its two times.
            if (futureTasks.get(existing).nextRunNanos <= runAt) {
                return false;
            }
            futureTasks.remove(existing);
        }
        task.nextRunNanos = runAt;
        int index = 0;
        while (index < futureTasks.size() && futureTasks.get(index).nextRunNanos <= runAt) {
            index++;
        }
        futureTasks.add(index, task);
        return index == 0;
    }
}
