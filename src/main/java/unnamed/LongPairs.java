package unnamed;

/**
 * Helpers for pairs of ints packed into one long (offsets, sizes).
 */
public final class LongPairs {
    private LongPairs() {
    }

    /** Two packed pairs are equal when both of their halves are. */
    public static boolean areEqual(long first, long second) {
        return first == second;
    }
}
