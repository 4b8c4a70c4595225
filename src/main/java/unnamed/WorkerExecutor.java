/*
 * Passes each command straight to the executor given at construction, adding no queueing, ordering
 * or error handling.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Runs report work on a background executor. */
public final class WorkerExecutor implements Executor {
    public final Executor executor;

    public WorkerExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
