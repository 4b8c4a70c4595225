package unnamed;

/**
 * The scroll state of a staggered grid: the first visible item and its scroll offset.
 */
public final class Layout {
    public int firstVisibleItemIndex;
    public int firstVisibleItemScrollOffset;
}
