/*
 * Orders Integer values ascending with -1 always placed first, and treats every instance of the
 * class as equal to every other.
 */
package unnamed;

import java.io.Serializable;

public final class IntegerComparator extends BaseOrdering implements Serializable {
    // -1 sorts before every other value; other values compare numerically.
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        int intValue2 = ((Integer) obj2).intValue();
        if (intValue == -1) {
            // For example, compare(-1, 5) gives -1, compare(3, -1) gives 1, compare(-1, -1) gives
            // 0, and compare(7, 2) gives 5 from the subtraction.
            return intValue2 == -1 ? 0 : -1;
        }
        if (intValue2 == -1) {
            return 1;
        }
        return intValue - intValue2;
    }

    @Override // java.util.Comparator
    public final boolean equals(Object obj) {
        // Any two instances are equal, so hashCode and toString both come from one shared
        // constant, which keeps them consistent with that equality.
        return obj == this || (obj instanceof IntegerComparator);
    }

    @Override
    public final int hashCode() {
        return OrderingConstants.DEFAULT.hashCode();
    }

    @Override
    public final String toString() {
        return OrderingConstants.DEFAULT.toString();
    }

    public IntegerComparator() {
        super(0);
    }
}
