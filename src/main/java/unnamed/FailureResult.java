/*
 * Wraps a Throwable as a failure value; getClass on the argument throws NullPointerException for
 * null, so cause is never null.
 */
package unnamed;

public final class FailureResult {
    public static final FailureResult BUILTIN_FAILURE = new FailureResult(new FutureFailure("Failure occurred while trying to finish a future.", (byte) 1));
    public final Throwable cause;

    public FailureResult(Throwable th) {
        th.getClass();
        this.cause = th;
    }
}
