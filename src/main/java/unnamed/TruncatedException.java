package unnamed;

/**
 * Thrown when input ends before the value being read is complete.
 */
public final class TruncatedException extends Exception {

    public TruncatedException() {
        super();
    }

    public TruncatedException(Throwable cause) {
        super(cause);
    }
}
