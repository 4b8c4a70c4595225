package unnamed;

import java.util.concurrent.FutureTask;

/**
 * The Future that AutoClosingExecutor.submit hands back: runs the task once and completes with null.
 */
public final class ExecutorTask extends FutureTask<Object> {
    public ExecutorTask(Runnable task) {
        super(task, null);
    }
}
