/*
 * Continuation for a suspending ThemeUtil.execute call that keeps a scope, the last result and a
 * label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public Style scope;
    public Object result;
    public int label;

    public SuspendingContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before execute is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return ThemeUtil.execute(null, null, this);
    }
}
