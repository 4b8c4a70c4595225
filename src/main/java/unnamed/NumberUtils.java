package unnamed;

/**
 * Number helpers.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** value limited to min..max: 120 with 1 and 99 gives 99, -3 gives 1. */
    public static int clamp(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }
}
