package unnamed;

import java.util.List;

/**
 * Helpers for the lists of repeated fields.
 */
public final class ListSupport {
    private ListSupport() {
    }

    /**
     * Adds all values to the list. A repeated field holds no nulls: if any value is null, nothing
     * is added and a NullPointerException names its index.
     */
    public static void addAll(Iterable values, List list) {
        int index = 0;
        for (Object value : values) {
            if (value == null) {
                throw new NullPointerException("Element at index " + index + " is null.");
            }
            index++;
        }
        for (Object value : values) {
            list.add(value);
        }
    }
}
