package unnamed;

/**
 * Text helpers in the manner of Kotlin's string functions.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    /** True when text is empty or holds only whitespace. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
