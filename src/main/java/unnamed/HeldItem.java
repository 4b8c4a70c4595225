package unnamed;

/** The queue that a Holder keeps: runs each task it is given on the scheduler named with it. */
public final class HeldItem {
    public void execute(Runnable task, Scheduler scheduler) {
        scheduler.schedule(task);
    }
}
