package unnamed;

/**
 * Something that knows its index in the list that holds it; SortComparator type 11 sorts by it.
 */
public interface IndexedItem {
    int getIndex();
}
