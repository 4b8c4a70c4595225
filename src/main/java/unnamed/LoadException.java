package unnamed;

/** A load that failed: what a ThrowingSupplier throws when it cannot give its result. */
public class LoadException extends Exception {
    public LoadException(String message) {
        super(message);
    }

    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
