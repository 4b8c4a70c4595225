package unnamed;

/** A step queued on a TaskQueue; kind 1 lets the queue in target start its next task. */
public final class EnqueueTask implements Runnable {
    public final Object target;
    public final byte kind;

    public EnqueueTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((TaskQueue) target).scheduleNext();
                return;
            default:
                throw new IllegalStateException("No enqueue task of kind " + kind);
        }
    }
}
