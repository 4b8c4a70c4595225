package unnamed;

import java.util.List;

/**
 * Helpers for lists.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A new list with the items in iteration order, a copy that later changes don't affect. */
    public static List toList(Iterable items) {
        java.util.ArrayList list = new java.util.ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    /** The first element, or null when the list is empty. */
    /** The first element; throws NoSuchElementException when list is empty. */
    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    /** The last element; throws NoSuchElementException when list is empty. */
    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The elements as text between prefix and postfix, parted by separator; each element is
     * shown as transform.invoke(element, null) gives it, or as itself when transform is null. Bit
     * 0 of defaults takes ", " for the separator, bit 1 "" for the prefix, bit 2 "" for the
     * postfix; a null argument takes the same default.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Invokable transform, int defaults) {
        if ((defaults & 1) != 0 || separator == null) {
            separator = ", ";
        }
        if ((defaults & 2) != 0 || prefix == null) {
            prefix = "";
        }
        if ((defaults & 4) != 0 || postfix == null) {
            postfix = "";
        }
        StringBuilder builder = new StringBuilder(prefix);
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                builder.append(separator);
            }
            builder.append(transform != null ? transform.invoke(item, null) : item);
            first = false;
        }
        return builder.append(postfix).toString();
    }

    /** A fixed-size list of the given values. */
    public static List listOf(Object... values) {
        return java.util.Arrays.asList(values);
    }

    /** A new modifiable list of the given values. */
    public static List mutableListOf(Object... values) {
        return new java.util.ArrayList(java.util.Arrays.asList(values));
    }
}
