package unnamed;

/** Wraps what a mediation adapter threw, so that callers handle one exception type. */
public class AdapterException extends Exception {
    public AdapterException(Throwable cause) {
        super(cause);
    }
}
