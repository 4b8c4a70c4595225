package unnamed;

/**
 * Settings read by SortComparator.
 */
public final class SortConfig {
    /**
     * How many leading characters of a file name SortComparator type 3 compares; set before a
     * sort. At 0 every name compares equal, so a stable sort keeps the given order.
     */
    public static int prefixLength;

    private SortConfig() {
    }
}
