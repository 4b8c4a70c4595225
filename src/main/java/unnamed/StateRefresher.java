package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** Rereads its source on its executor (DispatchTask) and keeps the latest snapshot in current. */
public final class StateRefresher {
    public final StateSource source;
    public final Object options;
    public final Object config;
    public final Executor executor;
    public final AtomicReference<StateSnapshot> current = new AtomicReference<>();

    public StateRefresher(StateSource source, Object options, Object config, Executor executor) {
        this.source = source;
        this.options = options;
        this.config = config;
        this.executor = executor;
    }
}
