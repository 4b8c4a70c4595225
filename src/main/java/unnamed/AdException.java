package unnamed;

/** Wraps a failure of an ad display. */
public final class AdException extends Exception {
    public AdException(Throwable cause) {
        super(cause);
    }
}
