/*
 * Two-stage runnable: type 0 re-dispatches a type-1 copy onto the owner's background executor, and
 * any other type calls owner.updateState(5) on whatever thread runs it.
 */
package unnamed;

public final class TaskRunnable4 implements Runnable {
    public final TaskOwner owner;
    public final byte type;

    public TaskRunnable4(final TaskOwner owner, final byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                this.owner.executors.background().execute(new TaskRunnable4(this.owner, (byte) 1));
                break;
            }
            default: {
                this.owner.updateState(5);
                break;
            }
        }
    }
}
