/*
 * Runs a Callable through an InterruptibleTask and drops the task reference once it has run or the
 * future completes.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class CallableFutureTask extends AbstractFutureBase implements RunnableFuture {
    public volatile InterruptibleTask task;

    public CallableFutureTask(Callable callable) {
        this.task = new CallableTask(this, callable);
    }

    @Override
    public final void afterDone() {
        // The running task is interrupted only when the future was cancelled with interruption.
        // Either way the reference is cleared, so the task and its Callable can be collected.
        if (this.wasInterrupted()) {
            final InterruptibleTask task = this.task;
            if (task != null) {
                task.interruptTask();
            }
        }
        this.task = null;
    }

    @Override
    public final String pendingToString() {
        final InterruptibleTask task = this.task;
        if (task != null) {
            final String value = task.toString();
            return OrientationSettings.build(new StringBuilder(value.length() + 7), "task=[", value, "]");
        }
        return super.pendingToString();
    }

    @Override
    public final void run() {
        final InterruptibleTask task = this.task;
        if (task != null) {
            task.run();
        }
        this.task = null;
    }

    public CallableFutureTask() {}
}
