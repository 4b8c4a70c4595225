/*
 * Continuation for SuspendLoader.load: on resumption it records the result, sets the top bit of
 * label, and calls load again with null arguments and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation3 extends ContinuationImpl {
    public final SuspendLoader owner;
    public String key;
    public int label;
    public Object result;
    public DbTask task;
    public ScopeContext context;

    public SuspendContinuation3(SuspendLoader owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, null, this);
    }
}
