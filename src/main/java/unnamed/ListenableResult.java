package unnamed;

import java.util.concurrent.Executor;

/**
 * A result that also runs plain listeners once it is done.
 */
public interface ListenableResult extends AsyncResult {
    /**
     * Runs listener on executor once the result is done (at once if it is done already).
     */
    void addListener(Runnable listener, Executor executor);
}
