/*
 * Wraps a float scale and a target object into one apply function with two behaviours, chosen by
 * the constructor used. One gates a swipe item against a shared BooleanHolder; the other turns
 * frame timestamps into seek positions for a SeekAnimation.
 */
package unnamed;

public final class ProgressMapper implements DbTask
{
    public final byte kind;
    public final Object target;
    public final float scale;
    
    public ProgressMapper(final float scale, final BooleanHolder target) {
        super();
        this.kind = 0;
        this.scale = scale;
        this.target = target;
    }
    
    public ProgressMapper(final SeekAnimation target, final float scale) {
        super();
        this.kind = 1;
        this.target = target;
        this.scale = scale;
    }
    
    @Override
    public final Object apply(final Object o) {
        final byte kind = this.kind;
        boolean h = false;
        final float scale = this.scale;
        final Object target = this.target;
        // kind is 0 only from the BooleanHolder constructor; the other constructor sets 1, which
        // lands in default.
        switch (kind) {
            default: {
                final SeekAnimation animation = (SeekAnimation)target;
                final long frameTime = (Long)o;
                if (!animation.isDisposed()) {
                    final LongHolder startTime = animation.startTime;
                    // Long.MIN_VALUE marks an animation with no frame yet; the first frame becomes
                    // the start time and sets running to true.
                    if (startTime.get() == Long.MIN_VALUE) {
                        startTime.set(frameTime);
                        animation.state.running.setValue(Boolean.TRUE);
                    }
                    long elapsed = frameTime - startTime.get();
                    // With start 1000, frame 1500 and scale 2, elapsed becomes 500 / 2 = 250; a
                    // zero scale skips the division and makes seekTo's second argument true.
                    if (scale != 0.0f) {
                        elapsed = Balancer.round(elapsed / (double)scale);
                    }
                    // Only an animation without a parent records its playTime; a child is just
                    // seeked.
                    if (animation.parent == null) {
                        animation.playTime.set(elapsed);
                    }
                    if (scale == 0.0f) {
                        h = true;
                    }
                    animation.seekTo(elapsed, h);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final BooleanHolder flag = (BooleanHolder)target;
                final SwipeItem item = (SwipeItem)o;
                final boolean waiting = Util.areEqual(item.getStatus(), "waiting");
                int i = 0;
                if (item.getOrientation() != null) {
                    final Alignment orientation = item.getOrientation();
                    if (orientation == Alignment.Horizontal) {
                        if (scale <= 30.0f) {
                            i = 1;
                        }
                    }
                    else if (scale > 30.0f && scale <= 90.0f) {
                        i = 1;
                    }
                }
                // Once flag.value is true it stays true and the result is false from then on.
                // Otherwise a waiting horizontal item with scale at most 30, or a non-horizontal
                // one with scale above 30 and at most 90, sets it; a null orientation never does.
                if (flag.value || (waiting && i != 0)) {
                    h = true;
                }
                return !(flag.value = h);
            }
        }
    }
}
