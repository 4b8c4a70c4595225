package unnamed;

/**
 * Growth of array-backed builders: a backing array grows by half plus one when it is too small.
 */
public final class CapacityMath {
    private CapacityMath() {
    }

    /**
     * Returns capacity when it already holds minCapacity elements, else the grown capacity.
     * Example: a capacity of 4 grows to 7 when the fifth element arrives.
     */
    public static int expand(int capacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        if (minCapacity <= capacity) {
            return capacity;
        }
        int newCapacity = capacity + (capacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // A negative capacity means int overflow, so it is capped at Integer.MAX_VALUE.
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        return newCapacity;
    }
}
