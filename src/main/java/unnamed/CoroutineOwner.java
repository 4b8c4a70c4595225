package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of suspend functions compiled to continuation-passing methods. A resumed continuation
 * (ResultContinuation, SuspendContinuation5) re-enters its function here with itself as the
 * continuation; the result is the function's value or COROUTINE_SUSPENDED.
 */
public interface CoroutineOwner {
    Object runSuspend(Object arg, Continuation continuation);

    Object cleanUp(Object arg, Continuation continuation);
}
