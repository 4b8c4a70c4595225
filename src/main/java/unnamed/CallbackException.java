package unnamed;

/**
 * Wraps a throwable thrown by a load callback, so it leaves the load job unchecked.
 */
public final class CallbackException extends RuntimeException {

    public CallbackException(Throwable cause) {
        super(cause);
    }
}
