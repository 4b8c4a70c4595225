package unnamed;

import java.util.List;

/**
 * Exceptions about list entries that can't be handled.
 */
public final class ListErrors {

    private ListErrors() {
    }

    /** The exception for the entry at index of list, which no handler accepts; the caller throws it. */
    public static RuntimeException atIndex(int index, List list) {
        return new IllegalStateException("Entry " + index + " of " + list.size() + " has no handler: " + list.get(index));
    }
}
