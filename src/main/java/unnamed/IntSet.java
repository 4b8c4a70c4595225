package unnamed;

import java.util.Arrays;

/**
 * A set of int values without boxing, kept as a sorted array (lookups by binary search).
 */
public final class IntSet {
    private int[] values = new int[4];
    private int size;

    /** Adds value; returns false when it was already there. */
    public boolean add(int value) {
        int index = Arrays.binarySearch(values, 0, size, value);
        if (index >= 0) {
            return false;
        }
        int insertAt = -index - 1;
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(values, insertAt, values, insertAt + 1, size - insertAt);
        values[insertAt] = value;
        size++;
        return true;
    }

    public boolean contains(int value) {
        return Arrays.binarySearch(values, 0, size, value) >= 0;
    }
}
