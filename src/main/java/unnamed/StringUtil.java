package unnamed;

/**
 * Small string helpers: joining parts, taking a prefix, dropping a known prefix.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** prefix, value and suffix joined, e.g. ("Zipped-", "20240101120000", ".zip"). */
    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** The first count characters of text, or all of it when it is shorter. */
    public static String take(int count, String text) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
        }
        return text.substring(0, Math.min(count, text.length()));
    }

    /** The decimal text of value. */
    public static String fromLong(long value) {
        return String.valueOf(value);
    }

    /** text without prefix when it starts with it; otherwise text unchanged. */
    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }
}
