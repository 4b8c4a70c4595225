package unnamed;

import java.util.Arrays;

/**
 * A growable list of ints: the first size entries of values are the list.
 */
public final class IntList {
    public int[] values;
    public int size;

    public IntList(int initialCapacity) {
        values = new int[Math.max(initialCapacity, 1)];
    }

    public void add(int value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }
}
