package unnamed;

/**
 * Sends requests one after another: queue (a RequestQueue) holds those waiting, dispatch hands
 * one to its owner. Callers lock the dispatcher around both.
 */
public final class RequestDispatcher {
    public final Object queue = new RequestQueue();

    public void dispatch(PendingRequest request) {
        request.owner.complete(request);
    }
}
