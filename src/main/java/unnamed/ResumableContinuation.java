/*
 * Keeps a suspending operation's saved values between suspensions; resuming stores the incoming
 * result and calls the operation again with this object as its continuation.
 */
package unnamed;

public final class ResumableContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public Object savedValue;
    public StateHolder savedState;
    public int savedIndex;
    public final SuspendingOperation operation;

    public ResumableContinuation(SuspendingOperation operation, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.operation = operation;
    }

    @Override
    public Object invokeSuspend(Object o) {
        Object obj;
        this.result = o;
        // Sets the sign bit of label, leaving its lower bits unchanged, before re-entering
        // operation.
        this.label |= Integer.MIN_VALUE;
        obj = operation.invoke(null, this);
        return obj;
    }
}
