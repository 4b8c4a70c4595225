/*
 * Holds an int code and names it: 0, 1 and 2 print as Default, None and All, and any other code
 * prints as Invalid(value=n), so 7 gives Invalid(value=7); equality and hashing compare only the
 * code.
 */
package unnamed;

/**
 * Value wrapper describing how emoji support is matched.
 */
public final class EmojiSupportMatch {

    public final int value;

    public EmojiSupportMatch(int value) {
        this.value = value;
    }

    /**
     * Static so raw codes can be named without creating an instance; the instance toString
     * delegates here.
     */
    public static String toString(int match) {
        if (match == 0) {
            return "EmojiSupportMatch.Default";
        }
        if (match == 1) {
            return "EmojiSupportMatch.None";
        }
        if (match == 2) {
            return "EmojiSupportMatch.All";
        }
        return StringUtil.concat("Invalid(value=", match, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof EmojiSupportMatch) {
            int match = ((EmojiSupportMatch) other).value;
            if (this.value == match) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return toString(this.value);
    }
}
