package unnamed;

/**
 * Thrown when a position is not a whole number of units.
 */
public final class AlignmentException extends Exception {

    public AlignmentException() {
        super();
    }

    public AlignmentException(Throwable cause) {
        super(cause);
    }
}
