/*
 * Continuation state: q stores the resumed result, sets the sign bit of label, and calls g91.b
 * again with this object.
 */
package unnamed;

public final class ContinuationState2 extends do0 {
    public Object resultValue;
    public int label;
    public t84 source;
    public vk4 collector;
    public rk4 emitter;

    public ContinuationState2(bo0 completion) {
        super(completion);
    }

    @Override
    public final Object q(Object result) {
        this.resultValue = result;
        this.label |= 0x80000000;
        return g91.b(null, 0L, this);
    }
}
