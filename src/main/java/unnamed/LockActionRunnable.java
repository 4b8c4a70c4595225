package unnamed;

/** Runs a TaskRunnable5 step in the background (kind 9: the next step of the task it was made from). */
public final class LockActionRunnable implements Runnable {
    public final TaskRunnable5 task;
    public final byte kind;

    public LockActionRunnable(TaskRunnable5 task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        new TaskRunnable5(task.target, (byte) 28).run();
    }
}
