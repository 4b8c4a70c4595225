/*
 * Continuation for a suspended call to owner.collect. On resume it stores the result, sets the
 * sign bit of label and calls collect again with itself so that the call continues.
 */
package unnamed;

public final class SuspendContinuation4 extends SuspendStep {
    public int label;
    public Object holder;
    public Object result;
    public final SuspendSource owner;

    public SuspendContinuation4(SuspendSource owner, SuspendCallback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object invokeStep(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
