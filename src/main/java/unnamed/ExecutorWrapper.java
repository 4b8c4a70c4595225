package unnamed;

import java.util.concurrent.ExecutorService;

/** Holds an executor service that loads run on. */
public final class ExecutorWrapper {
    public final ExecutorService executor;
    public final byte kind;

    public ExecutorWrapper(ExecutorService executor, byte kind) {
        this.executor = executor;
        this.kind = kind;
    }
}
