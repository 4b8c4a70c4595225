package unnamed;

/**
 * One interval of an indexed list: it starts at index key and spans size items of value.
 */
public final class IndexEntry {
    public final int key;
    public final int size;
    public final Object value;

    public IndexEntry(int key, int size, Object value) {
        this.key = key;
        this.size = size;
        this.value = value;
    }
}
