package unnamed;

/**
 * Helpers for plain arrays.
 */
public final class ArrayUtil {

    /** The first value of array, or null when it is empty. */
    public static Float firstOrNull(float[] array) {
        return array.length == 0 ? null : array[0];
    }

    private ArrayUtil() {
    }

    /** The index of the first element equal to value (null matches null), or -1. */
    public static int indexOf(Object value, Object[] array) {
        for (int i = 0; i < array.length; i++) {
            if (value == null ? array[i] == null : value.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }

    /** The elements as a set that keeps their order; repeats are kept once. */
    public static java.util.Set toSet(Object[] array) {
        return new java.util.LinkedHashSet(java.util.Arrays.asList(array));
    }
}
