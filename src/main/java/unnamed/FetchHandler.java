package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

/**
 * Fetches the remote config: a fetch younger than the minimum age is answered from the store's
 * cache, any other goes to the fetcher (which maps the request headers to the fetch's task).
 */
public final class FetchHandler {
    public final FetchMetadata metadata;
    public final ConfigStore store;
    public final ResultMapper fetcher;

    public FetchHandler(FetchMetadata metadata, ConfigStore store, ResultMapper fetcher) {
        this.metadata = metadata;
        this.store = store;
        this.fetcher = fetcher;
    }

    /** Fetches once previous completes; minimumAgeSeconds 0 always fetches. */
    public Task fetch(Task previous, long minimumAgeSeconds, HashMap headers) {
        if (!previous.isSuccessful()) {
            final Exception exception = previous.getException();
            return Tasks.forException(exception != null ? exception : new IllegalStateException("Previous task failed"));
        }
        final long lastFetch;
        synchronized (metadata.lock) {
            lastFetch = metadata.prefs.getLong("last_fetch_time_in_millis", -1L);
        }
        final Task cached;
        synchronized (store) {
            cached = store.cached;
        }
        if (minimumAgeSeconds > 0 && lastFetch >= 0 && cached != null
                && System.currentTimeMillis() - lastFetch < minimumAgeSeconds * 1000L) {
            return cached;
        }
        return fetcher.onResult(headers);
    }
}
