package unnamed;

/**
 * What a pager scrolls to.
 */
public interface ScrollTarget {
}
