package unnamed;

/**
 * Capacity helpers for string builders.
 */
public final class StringSizes {

    private StringSizes() {
    }

    /** The number of characters of value in decimal, plus extra: 3 and 22 give 23. */
    public static int lengthPlus(int value, int extra) {
        return String.valueOf(value).length() + extra;
    }
}
