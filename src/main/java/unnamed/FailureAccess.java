package unnamed;

/**
 * A future that can hand out its failure directly, without the cost of an ExecutionException.
 */
public abstract class FailureAccess {

    /** The failure this future completed with, or null if it has not failed (yet). */
    public abstract Throwable tryGetFailure();
}
