package unnamed;

/**
 * A step chained after an AsyncResult: it gets the finished result and returns the value, or the
 * next AsyncResult, that the chain goes on with.
 */
public interface AsyncContinuation {
    Object handleResult(AsyncResult result);
}
