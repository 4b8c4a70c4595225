package unnamed;

/**
 * Receives the result registered under a key of a ResultRegistry.
 */
public interface ResultReceiver {
    void receive(Object result);
}
