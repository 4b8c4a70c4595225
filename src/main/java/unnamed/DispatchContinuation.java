/*
 * Continuation whose invokeSuspend stores the resumed value in result, sets the sign bit of label,
 * and passes itself to the dispatcher given at construction, returning whatever the dispatcher
 * returns.
 */
package unnamed;

public final class DispatchContinuation extends BaseContinuation
{
	public final Dispatcher dispatcher;
	public int label;
	public Object result;
	public FlowCollector flowCollector;

	public DispatchContinuation(Dispatcher dispatcher, BaseContinuation continuation) {
		super(continuation);
		this.dispatcher = dispatcher;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.dispatcher.dispatch(this);
	}
}
