package unnamed;

import java.util.concurrent.Executor;

/**
 * A request waiting on a load job, with the executor its callbacks run on. Two entries are equal
 * when they hold the same request.
 */
public final class CallbackEntry {

    public final Object request;
    public final Executor executor;

    public CallbackEntry(Object request, Executor executor) {
        this.request = request;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CallbackEntry && request.equals(((CallbackEntry) other).request);
    }

    @Override
    public int hashCode() {
        return request.hashCode();
    }
}
