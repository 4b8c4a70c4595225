package unnamed;

/**
 * Lenient number parsing for attribute values.
 */
public final class NumberParsing {
    private NumberParsing() {
    }

    /** The value of text as a double, or fallback when text is null or not a number. */
    public static double parseOr(String text, double fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
