package unnamed;

/**
 * The scroll position of a list: the index of its first visible item and that item's scroll offset.
 */
public final class Padding {
    public int index;
    public int offset;

    public int getIndex() {
        return index;
    }

    public int getOffset() {
        return offset;
    }
}
