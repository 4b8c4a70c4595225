/*
 * Continuation for a suspended SuspendingReader read: on resume it stores the result, sets the
 * sign bit of flags and calls owner.read again with itself as the continuation.
 */
package unnamed;

public final class ResumableCall extends ContinuationBase
{
    public final SuspendingReader owner;
    public Object result;
    public Style state;
    public DataBuffer buffer;
    public long sequence;
    public int flags;
    
    public ResumableCall(final SuspendingReader owner, final ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // mark this call as resumed
        this.flags |= Integer.MIN_VALUE;
        return this.owner.read(0L, null, this);
    }
}
