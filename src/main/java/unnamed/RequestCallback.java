package unnamed;

/**
 * Told how a dispatched request ended: enqueue gets the response of a success, onFailure the
 * error. Implementers that only send requests keep the defaults, which ignore the outcome.
 */
public interface RequestCallback {
    default void enqueue(Object response) {
    }

    default void onFailure(Throwable error) {
    }

    /** Hands a request parcel on; implementers that deliver requests override it, others ignore it. */
    default void deliver(RequestParcel request) {
    }
}
