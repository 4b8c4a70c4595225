package unnamed;

/**
 * Converts between scroll deltas along one axis and packed offsets (x in the high 32 bits, y in
 * the low), and dispatches scroll to a target. vertical picks the axis.
 */
public class ScrollLogic {
    public final boolean vertical;
    public final Object target;

    public ScrollLogic(boolean vertical, Object target) {
        this.vertical = vertical;
        this.target = target;
    }

    public float adjust(float delta) {
        return delta;
    }

    public long toOffset(float delta) {
        int bits = Float.floatToRawIntBits(delta);
        return vertical ? (bits & 0xFFFFFFFFL) : ((long) bits << 32);
    }

    public float toDelta(long offset) {
        return Float.intBitsToFloat(vertical ? (int) offset : (int) (offset >>> 32));
    }

    /** Scrolls target (a ScrollLogicHolder-owned consumer) and returns the offset it consumed. */
    public long dispatch(Object target, long offset, int source) {
        return target instanceof ScrollLogic && target != this ? ((ScrollLogic) target).dispatch(((ScrollLogic) target).target, offset, source) : offset;
    }
}
