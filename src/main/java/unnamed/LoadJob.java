package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An image load shared by the requests that wait on it: its registered callbacks, the failure it
 * ended with and how many callback deliveries are still pending.
 */
public final class LoadJob {

    /** The requests registered on a job. */
    public static final class Callbacks {
        public final List<CallbackEntry> entries = new ArrayList<>();
    }

    public final Callbacks callbacks = new Callbacks();
    public Exception loadException;
    public int pendingCallbacks;

    public synchronized void removeCallback(Object request) {
        callbacks.entries.remove(new CallbackEntry(request, null));
    }

    /** Lowers the count of pending deliveries; the last one clears the registered callbacks. */
    public synchronized void decrementPendingCallbacks() {
        if (pendingCallbacks > 0 && --pendingCallbacks == 0) {
            callbacks.entries.clear();
        }
    }
}
