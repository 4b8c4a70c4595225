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
    /** The first visible item and its scroll offset. */
    public final Position position = new Position();
    /** True once a lookahead pass has run; the main pass then follows scroller's animation. */
    public boolean animatesScroll;

    public GridState(ItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
    }

    /** The scroll applied between the lookahead pass and the main pass, as a running animation. */
    public static final class ScrollDelta {
        public Object animation;
    }

    /** The scroll position: the index of the first visible item and how far it is scrolled. */
    public static final class Position {
        public final IntValue index = new IntValue();
        public final IntValue offset = new IntValue();
    }

    /** A mutable int. */
    public static final class IntValue {
        public int value;

        public int getIntValue() {
            return value;
        }
    }
}
