package unnamed;

/**
 * Receives the outcome of an asynchronous load: the loaded value on success, or the Throwable on
 * failure, depending on where the callback is registered.
 */
public interface ResultCallback7 {
    void onResult(Object result);
}
