package unnamed;

/**
 * String equality that may ignore case; two nulls are equal.
 */
public final class TextCompare {
    private TextCompare() {
    }

    public static boolean matches(String text, String other, boolean ignoreCase) {
        if (text == null || other == null) {
            return text == other;
        }
        return ignoreCase ? text.equalsIgnoreCase(other) : text.equals(other);
    }
}
