package unnamed;

/** Tells its target that the task succeeded. */
public final class TargetTask implements Runnable {
    public final Target target;
    public final byte kind;

    public TargetTask(Target target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        target.onSuccess();
    }
}
