package unnamed;

/**
 * The state of a staggered grid kept between measure passes: the lane of each item, the scroll
 * still to consume, and the animator of its items.
 */
public final class GridState {
    public final LaneInfo laneInfo = new LaneInfo();
    public final ScrollDelta scroller = new ScrollDelta();
    public final ItemAnimator itemAnimator;
    public float scrollToConsume;
    /** True once a lookahead pass has run; the main pass then follows scroller's animation. */
    public boolean animatesScroll;

    public GridState(ItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
    }

    /** The scroll applied between the lookahead pass and the main pass, as a running animation. */
    public static final class ScrollDelta {
        public Object animation;
    }
}
