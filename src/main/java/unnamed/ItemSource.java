package unnamed;

/**
 * The items that a staggered grid lays out: their number and their content.
 */
public final class ItemSource {
    public final ItemContent content;
    private final int itemCount;

    public ItemSource(int itemCount, ItemContent content) {
        this.itemCount = itemCount;
        this.content = content;
    }

    public int count() {
        return itemCount;
    }
}
