package unnamed;

/** A non-fatal error handed to the crash reporter. */
public final class ReportedError {
    public final Throwable throwable;

    public ReportedError(Throwable throwable) {
        this.throwable = throwable;
    }
}
