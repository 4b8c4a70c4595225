package unnamed;

import java.util.AbstractList;

/**
 * A list that cannot be changed after it is built: add, set and remove throw
 * UnsupportedOperationException. ArrayBackedList is the array-backed kind.
 */
public abstract class ReadOnlyList extends AbstractList<Object> {
}
