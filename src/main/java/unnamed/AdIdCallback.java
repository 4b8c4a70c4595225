package unnamed;

/**
 * Waits for the advertising id: onComplete tells whether it was got, onError gives the message
 * of a failure.
 */
public interface AdIdCallback {
    void onComplete(boolean success);

    void onError(String message);
}
