package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;

/** The requests waiting in a RequestDispatcher, in arrival order, and the responses of those done. */
public final class RequestQueue {
    private final ArrayDeque<PendingRequest> waiting = new ArrayDeque<>();
    public final HashMap<PendingRequest, ResponseMessage> responses = new HashMap<>();

    public void add(PendingRequest request) {
        waiting.add(request);
    }

    /** The next waiting request, or null when none waits. */
    public PendingRequest poll() {
        return waiting.poll();
    }

    public void remove(PendingRequest request) {
        waiting.remove(request);
        responses.remove(request);
    }

    /** Records the response of request, which leaves the queue. */
    public void complete(ResponseMessage message, PendingRequest request) {
        waiting.remove(request);
        responses.put(request, message);
    }
}
