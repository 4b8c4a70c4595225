package unnamed;

/**
 * A task queued on a WorkDispatcher.
 */
public final class WorkItem {
    public final Runnable task;

    public WorkItem(Runnable task) {
        this.task = task;
    }
}
