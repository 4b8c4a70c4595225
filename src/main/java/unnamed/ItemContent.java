package unnamed;

/**
 * What a staggered grid knows of its items' content: the indices of the items that span every
 * lane.
 */
public final class ItemContent {
    public final IntSet fullSpanItems;

    public ItemContent(IntSet fullSpanItems) {
        this.fullSpanItems = fullSpanItems;
    }
}
