/*
 * Maps keys to int counts by linear search over the first size slots of two parallel arrays; put
 * overwrites the value of an existing key or appends a new slot.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/** A small map from keys to int counts, in parallel arrays. */
public final class CountMap {
    public Object[] keys = new Object[8];
    public int[] values = new int[8];
    public int size;

    /** The slot of key, or -1. */
    public int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            // Objects.equals lets a null key be stored and found like any other.
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public void put(int value, Object key) {
        int index = indexOf(key);
        if (index < 0) {
            if (size == keys.length) {
                // Both arrays double together, so one index stays valid in each: 8 slots become
                // 16.
                keys = Arrays.copyOf(keys, size * 2);
                values = Arrays.copyOf(values, size * 2);
            }
            index = size++;
            keys[index] = key;
        }
        values[index] = value;
    }

    public void clear() {
        // Nulls the used keys so their references are dropped; old values stay behind size.
        Arrays.fill(keys, 0, size, null);
        size = 0;
    }
}
