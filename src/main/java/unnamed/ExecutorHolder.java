package unnamed;

import java.util.concurrent.Executor;

/**
 * The executor on which an ObservableValue tells its listeners about a new value.
 */
public final class ExecutorHolder {
    public final Executor executor;

    public ExecutorHolder(Executor executor) {
        this.executor = executor;
    }
}
