package unnamed;

/**
 * The scroll position of a staggered grid: arrays.first holds the first visible index of each lane,
 * arrays.second the scroll offset of each.
 */
public final class Paint {
    public final ArrayHolder arrays = new ArrayHolder();
}
