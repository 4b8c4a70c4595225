package unnamed;

import android.app.Activity;

import java.util.concurrent.Executor;

/**
 * A result that arrives later: a running task, a deferred value or a future. Continuations and
 * listeners run on the given executor once the result is there; each method returns the result
 * that the chained step produces, so calls can be strung together.
 */
public interface AsyncResult {
    /**
     * The value of a finished, successful result. Asking before it has finished, or after it
     * failed, throws.
     */
    Object getResult();

    /**
     * Runs continuation with this result once it finishes, successful or not, and returns a
     * result that completes with what the continuation returns.
     */
    AsyncResult continueWith(Executor executor, Object continuation);

    /**
     * Like continueWith, but the continuation returns another AsyncResult, whose outcome becomes
     * the outcome of the returned result.
     */
    AsyncResult continueWithTask(Executor executor, Object continuation);

    /**
     * Runs continuation only when this result succeeds; a failure passes straight through to the
     * returned result.
     */
    AsyncResult continueOnSuccess(Executor executor, Object continuation);

    /**
     * Calls listener once this result finishes. The listener is dropped when the activity stops,
     * so it never runs against a finished screen.
     */
    AsyncResult addCompletionListener(Activity activity, Object listener);

    /**
     * Completes the result with value. Returns false when it had already finished.
     */
    boolean complete(Object value);

    /**
     * Cancels the result with cause. Returns false when it had already finished.
     */
    boolean cancel(Throwable cause);

    /**
     * Registers listener to run on executor once the result finishes.
     */
    void subscribe(Object listener, Object executor);

    /**
     * Hands a finished payload to the result; it completes the result with that payload.
     */
    default void deliver(Object payload) {
        complete(payload);
    }
}
