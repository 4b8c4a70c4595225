package unnamed;

/**
 * A growable array of entries: items holds them in order, and only the first size slots are used.
 */
public final class NodeList {
    public Object[] items;
    public int size;

    public NodeList(Object[] items, int size) {
        this.items = items;
        this.size = size;
    }
}
