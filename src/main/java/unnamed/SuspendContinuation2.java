/*
 * Continuation whose invokeSuspend stores the resumed value in result, sets label's sign bit, and
 * calls StateHolder.collectState again with null and zero arguments, passing itself as the final
 * argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation2 extends BaseContinuation
{
	public StateHolder stateHolder;
	public FlowState flowState;
	public FlowScope scope;
	public FlowChannel channel;
	public FlowState lock;
	public int label;
	public Object result;

	public SuspendContinuation2(Continuation continuation) {
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return StateHolder.collectState(null, null, null, null, null, 0L, this);
	}
}
