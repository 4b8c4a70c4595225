package unnamed;

/** The failed outcome of a call that returns either its value or this. */
public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
