/*
 * Keys stay sorted in keys[0..size) with each value in the same slot, so every lookup is a binary
 * search. Entries holding Preconditions.DELETED read as absent, and gc squeezes them out, keeping
 * order, when garbage is set.
 */
package unnamed;

import java.util.Arrays;

/**
 * A map from long keys to values, kept sorted by key. Removing marks an entry DELETED and sets
 * garbage; the arrays are compacted before the next indexed read.
 */
public final class GradientCache {
    public long[] keys = new long[10];
    public Object[] values = new Object[10];
    public int size;
    public boolean garbage;

    /** The argument is not used; callers pass null. */
    public GradientCache(Object unused) {
    }

    public Object get(long key) {
        int index = Arrays.binarySearch(keys, 0, size, key);
        // A deleted slot keeps its key so the search still lands on it, but it reads as missing.
        if (index < 0 || values[index] == Preconditions.DELETED) {
            return null;
        }
        return values[index];
    }

    public void put(long key, Object value) {
        int index = Arrays.binarySearch(keys, 0, size, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        // ~index is the insertion point: for keys {3, 7} and key 5 the search gives -2, so index
        // 1.
        index = ~index;
        // A deleted entry at the insertion point is overwritten without shifting; its neighbours
        // still sort around the new key.
        if (index < size && values[index] == Preconditions.DELETED) {
            keys[index] = key;
            values[index] = value;
            return;
        }
        // Compacting first may free room and avoid growing; the insertion point is searched again
        // because gc moves entries.
        if (garbage && size >= keys.length) {
            gc();
            index = ~Arrays.binarySearch(keys, 0, size, key);
        }
        if (size >= keys.length) {
            // Reached only when full, so size is at least 10 and capacity doubles, for example
            // from 10 to 20.
            int capacity = size * 2;
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        // Shifts the tail one slot right to open index; when index equals size nothing moves.
        System.arraycopy(keys, index, keys, index + 1, size - index);
        System.arraycopy(values, index, values, index + 1, size - index);
        keys[index] = key;
        values[index] = value;
        size++;
    }

    public int size() {
        if (garbage) {
            gc();
        }
        return size;
    }

    public long keyAt(int index) {
        if (garbage) {
            gc();
        }
        return keys[index];
    }

    public Object valueAt(int index) {
        if (garbage) {
            gc();
        }
        return values[index];
    }

    public void clear() {
        // Values are nulled so they can be collected; keys stay, since size bounds every read.
        Arrays.fill(values, 0, size, null);
        size = 0;
        garbage = false;
    }

    private void gc() {
        int kept = 0;
        for (int i = 0; i < size; i++) {
            Object value = values[i];
            if (value != Preconditions.DELETED) {
                keys[kept] = keys[i];
                values[kept] = value;
                kept++;
            }
        }
        Arrays.fill(values, kept, size, null);
        size = kept;
        garbage = false;
    }
}
