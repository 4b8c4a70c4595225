/*
 * Continuation that keeps a suspend call's context, frame, owner, handler and latest result
 * between resumptions, and re-enters ContinuationSupport.process with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ContinuationState extends BaseContinuation {
    public ContextHolder context;
    public Object result;
    public Frame frame;
    public int resultState;
    public Owner owner;
    public SuspendFunction handler;

    public ContinuationState(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit as a marker and keeps the lower bits. process is then called with null
        // and zero arguments plus this state.
        this.resultState |= Integer.MIN_VALUE;
        return ContinuationSupport.process(null, null, 0L, null, this);
    }
}
