package unnamed;

/**
 * Thrown when a varint runs past 64 bits.
 */
public final class OverflowException extends Exception {

    public OverflowException() {
        super();
    }

    public OverflowException(Throwable cause) {
        super(cause);
    }
}
