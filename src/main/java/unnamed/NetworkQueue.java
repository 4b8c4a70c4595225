package unnamed;

import com.android.volley.RequestQueue;

/**
 * The app's request queue for ApiRequests: a thin handle on the Volley queue, which runs them on
 * its own threads and delivers each answer on the main thread. A cancelled request delivers nothing.
 */
public final class NetworkQueue {
    public final RequestQueue queue;

    public NetworkQueue(RequestQueue queue) {
        this.queue = queue;
    }

    public void enqueue(ApiRequest request) {
        queue.add(request);
    }

    /** Cancels every queued or running request whose tag equals tag. */
    public void cancelTag(Object tag) {
        queue.cancelAll(tag);
    }
}
