/*
 * Maps each of three Priority values to a small integer and back, using two static tables filled
 * once when the class loads. Map b goes from Priority to number: DEFAULT is 0, VERY_LOW is 1 and
 * HIGHEST is 2. SparseArray a is built from b as the reverse lookup.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
    public static final SparseArray a;
    public static final HashMap b;

    static {
        a = new SparseArray();
        b = new HashMap();
        PriorityMapping.b.put(Priority.DEFAULT, 0);
        PriorityMapping.b.put(Priority.VERY_LOW, 1);
        PriorityMapping.b.put(Priority.HIGHEST, 2);
        // HashMap iteration order is unspecified, so keys can reach SparseArray.append out of
        // order; append handles this by falling back to an ordinary put.
        for (final Priority priority : (Set<Priority>) PriorityMapping.b.keySet()) {
            PriorityMapping.a.append((int) PriorityMapping.b.get(priority), (Object) priority);
        }
    }

    /**
     * Looks the number up in the reverse table, so b(1) returns VERY_LOW; any number other than 0,
     * 1 or 2 goes to Errors.illegalArgument, and null is returned only if that call returns.
     */
    public static Priority b(final int i) {
        final Priority priority = (Priority) PriorityMapping.a.get(i);
        if (priority != null) {
            return priority;
        }
        Errors.illegalArgument(Formatter.withPrefix(i, "Unknown Priority for value "));
        return null;
    }

    /**
     * Returns the number for a mapped Priority, so a(HIGHEST) is 2; an unmapped or null priority
     * goes to Errors.illegalState, and 0 is returned only if that call returns.
     */
    public static int a(final Priority priority) {
        final Integer n = (Integer) PriorityMapping.b.get(priority);
        if (n != null) {
            return n;
        }
        Errors.illegalState(priority, "PriorityMapping is missing known Priority value ");
        return 0;
    }
}
