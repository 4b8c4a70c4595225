package unnamed;

/**
 * Hands a Runnable to an executor or a transaction as one task; kind 15 runs the wrapped task.
 */
public final class TaskWrapper implements Runnable {
    public final Runnable task;
    public final byte kind;

    public TaskWrapper(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        task.run();
    }
}
