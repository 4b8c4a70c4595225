package unnamed;

import java.util.Arrays;

/** An array list over a typed array: items holds size elements and grows when full. */
public final class GrowableArray {
    public Object[] items;
    public int size;

    public GrowableArray(Object[] items) {
        this.items = items;
    }

    public void add(Object item) {
        if (size == items.length) {
            items = Arrays.copyOf(items, Math.max(16, size * 2));
        }
        items[size++] = item;
    }

    /** Removes and returns the last element. */
    public Object removeLast() {
        Object item = items[--size];
        items[size] = null;
        return item;
    }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        size = 0;
    }
}
