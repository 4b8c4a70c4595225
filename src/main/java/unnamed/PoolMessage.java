package unnamed;

/**
 * A message posted to a worker pool, by kind: 5 delivers an IndexEvent for a PermissionDialogTask
 * (kind 5) and counts it off the task's pending changes.
 */
public final class PoolMessage implements Runnable {
    public final Object target;
    public final Object payload;
    public final byte kind;

    public PoolMessage(Object target, Object payload, byte kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 5) {
            PermissionDialogTask task = (PermissionDialogTask) target;
            synchronized (task) {
                if (task.pendingCount > 0) {
                    task.pendingCount--;
                }
            }
        }
    }
}
