package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

/**
 * A no-op task that records an owning thread and describes itself by its target.
 */
public final class ThreadOwnerTask extends AbstractOwnableSynchronizer implements Runnable
{
    public final TaskHandle target;

    public ThreadOwnerTask(final TaskHandle target) {
        super();
        this.target = target;
    }

    public final void setOwner(final Thread exclusiveOwnerThread) {
        this.setExclusiveOwnerThread(exclusiveOwnerThread);
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return this.target.toString();
    }
}
