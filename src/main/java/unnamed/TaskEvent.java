package unnamed;

/** What happened to a task that its listeners are told about. */
public final class TaskEvent {
    public final Object task;

    public TaskEvent(Object task) {
        this.task = task;
    }
}
