package unnamed;

/**
 * One item that a lazy list shows: its index in the list and its offset along the main axis.
 */
public final class VisibleItemInfo {
    public final int index;
    public final int offset;

    public VisibleItemInfo(int index, int offset) {
        this.index = index;
        this.offset = offset;
    }
}
