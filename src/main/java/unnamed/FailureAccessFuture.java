package unnamed;

/**
 * A future that can hand out its failure directly, without get() and its ExecutionException.
 */
public abstract class FailureAccessFuture {

    /** The failure the future completed with, or null when it has none (yet). */
    public abstract Throwable tryGetFailure();
}
