/*
 * A continuation that lets either the suspending side or the resuming side win a single atomic
 * decision field. A resume that arrives before suspension only marks the decision as 2. A resume
 * after suspension, when the field is 1, dispatches the result through the intercepted
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import sun.misc.Unsafe;

public final class SingleResumeContinuation extends ScopedCoroutine {
    /**
     * Field offset used by Unsafe for volatile reads and compare-and-swap on the decision.
     */
    public static final long DECISION_OFFSET;
    /**
     * 0 means undecided, 1 means suspended and 2 means resumed; any value other than 0 or 1 seen
     * by tryResume counts as a second resume.
     */
    private volatile int _decision$volatile = 0;

    static {
        try {
            DECISION_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(SingleResumeContinuation.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable e) {
            // Throws the reflection failure as-is, with no wrapping.
            throw rethrow(e);
        }
    }

    public SingleResumeContinuation(Continuation continuation, Scope2 coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override
    public final void resumeWith(Object result) {
        tryResume(result);
    }

    @Override
    public final void tryResume(Object result) {
        Unsafe unsafe;
        long offset;
        // Retries only when the compare-and-swap loses a race on 0; a successful swap to 2 returns
        // without dispatching.
        do {
            unsafe = UnsafeHolder.UNSAFE;
            offset = DECISION_OFFSET;
            int decision = unsafe.getIntVolatile(this, offset);
            if (decision != 0) {
                if (decision == 1) {
                    DispatchHelper.resume(ContinuationUtils.intercepted(this.continuation), ResultUtils.toResult(result));
                    return;
                }
                Errors.fail("Already resumed");
                return;
            }
        } while (!unsafe.compareAndSwapInt(this, offset, 0, 2));
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
