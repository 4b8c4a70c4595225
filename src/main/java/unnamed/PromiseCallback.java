package unnamed;

/**
 * Receives the value that a promise was fulfilled with.
 */
public interface PromiseCallback {
    void onPromiseFulfilled(Object result);
}
