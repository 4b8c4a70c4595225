/*
 * Continuation subclass that keeps one int decision, read and swapped atomically through Unsafe at
 * a field offset found once when the class loads. s records 2 while the decision is still 0; when
 * it is already 1, s passes the wrapped result to m61.a.
 */
package unnamed;

import sun.misc.Unsafe;

public final class ResumeOnceContinuation extends nv4 {
    private volatile int _decision$volatile;

    public static final long DECISION_OFFSET;

    // Resumes the delegate only if it already suspended, otherwise marks the decision as resumed.
    @Override
    public final void s(Object result) {
        Unsafe unsafe;
        long offset;
        do {
            unsafe = bx0.a;
            offset = DECISION_OFFSET;
            int decision = unsafe.getIntVolatile(this, offset);
            // A failed compare-and-swap means the decision changed in the meantime, so the loop
            // reads it again; any value other than 0 or 1 reaches the Already resumed path.
            if (decision != 0) {
                if (decision == 1) {
                    m61.a(cj2.q(t), Utils.wrapResult(result));
                    return;
                }
                w8.h("Already resumed");
                return;
            }
        } while (!unsafe.compareAndSwapInt(this, offset, 0, 2));
    }

    @Override
    public final void p(Object obj) {
        s(obj);
    }

    static {
        try {
            DECISION_OFFSET = bx0.a.objectFieldOffset(ResumeOnceContinuation.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable th) {
            // sneakyThrow rethrows the reflection failure unchecked, so class loading fails rather
            // than leaving the offset unset.
            throw sneakyThrow(th);
        }
    }

    public ResumeOnceContinuation(fo0 completionContinuation, op0 coroutineContext) {
        super(completionContinuation, coroutineContext);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }
}
