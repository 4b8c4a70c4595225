package unnamed;

import java.util.concurrent.Executor;

/**
 * The executor on which statement callbacks are run.
 */
public final class DatabaseTaskRunner {
    public final Executor executor;

    public DatabaseTaskRunner(Executor executor) {
        this.executor = executor;
    }
}
