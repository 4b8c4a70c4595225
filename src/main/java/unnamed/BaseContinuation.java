package unnamed;

/**
 * A suspended step of a coroutine: completion is the continuation to resume when it ends, and
 * invokeSuspend resumes this step with a result.
 */
public abstract class BaseContinuation {
    public final Object completion;

    public BaseContinuation(Object completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
