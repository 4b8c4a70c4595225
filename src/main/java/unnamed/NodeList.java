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

    /** Appends item, growing items when it is full. */
    public void add(Object item) {
        if (size == items.length) {
            items = java.util.Arrays.copyOf(items, Math.max(size * 2, 4));
        }
        items[size++] = item;
    }

    /** Removes the first entry equal to item; returns whether there was one. */
    public boolean remove(Object item) {
        for (int i = 0; i < size; i++) {
            if (java.util.Objects.equals(items[i], item)) {
                System.arraycopy(items, i + 1, items, i, size - i - 1);
                items[--size] = null;
                return true;
            }
        }
        return false;
    }
}
