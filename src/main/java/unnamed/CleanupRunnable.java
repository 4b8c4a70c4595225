package unnamed;

import java.lang.ref.ReferenceQueue;

/**
 * Background work picked by kind. Kind 0: for the active resources (a ViewItemRepository whose
 * third is the reference queue), waits for each released reference and cleans it up, until the
 * thread is interrupted.
 */
public final class CleanupRunnable implements Runnable {
    public final Object target;
    public final byte kind;

    public CleanupRunnable(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ViewItemRepository resources = (ViewItemRepository) target;
                ReferenceQueue<?> queue = (ReferenceQueue<?>) resources.third;
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        resources.cleanupReference((ResourceWeakRef) queue.remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
