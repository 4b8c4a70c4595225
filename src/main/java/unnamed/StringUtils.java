package unnamed;

import android.util.Log;

/**
 * Small string helpers shared by the app's classes.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** Joins two parts into one string. */
    public static String concat(String first, Object second) {
        return first + second;
    }

    /** Joins three parts into one string. */
    public static String join(String first, Object second, String third) {
        return first + second + third;
    }

    /** The part of value after the last separator, or all of value when it has none. */
    public static String substringAfterLast(String value, char separator) {
        int index = value.lastIndexOf(separator);
        return index < 0 ? value : value.substring(index + 1);
    }

    /** Logs an error under tag, the message being prefix followed by the exception's message. */
    public static void logException(Exception e, StringBuilder prefix, String tag) {
        Log.e(tag, prefix.append(e.getMessage()).toString(), e);
    }
}
