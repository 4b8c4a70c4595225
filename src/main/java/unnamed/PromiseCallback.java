package unnamed;

/**
 * Receives the value that a promise was fulfilled with, or the error that it was rejected with
 * (on the callback's onError path).
 */
public interface PromiseCallback extends ResultCallback2 {
    void onPromiseFulfilled(Object result);

    default void reject(Throwable error) {
        onError(error);
    }
}
