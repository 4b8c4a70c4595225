package unnamed;

/**
 * The shared comparison that SortComparator type 13 defers to: natural order, with null before
 * any value.
 */
public final class ComparatorHolder {
    public static final ComparatorHolder comparator = new ComparatorHolder();

    private ComparatorHolder() {
    }

    /**
     * Compares two Comparable values and returns the boxed result (negative, zero or positive).
     */
    @SuppressWarnings("unchecked")
    public Object compareItems(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
