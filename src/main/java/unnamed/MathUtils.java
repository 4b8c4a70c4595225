package unnamed;

import android.graphics.Color;
import android.util.Log;

/**
 * Small static helpers: enum codes, interpolation, colour contrast, string joining and logging.
 * <p>
 * Enum values are passed around as codes one above their ordinal (0 stands for null), so
 * ordinal, ordinalOf and the other code-to-ordinal helpers all return code - 1 and fail on 0.
 */
public final class MathUtils {

    /**
     * Names of the constraint anchor types, by ordinal.
     */
    public static final String[] ANCHOR_TYPE_NAMES = {
            "NONE", "LEFT", "TOP", "RIGHT", "BOTTOM", "BASELINE", "CENTER", "CENTER_X", "CENTER_Y"
    };

    private MathUtils() {
    }

    /**
     * Ordinal of an enum code. A code of 0 is a null enum and throws.
     */
    public static int ordinal(int code) {
        if (code == 0) {
            throw new NullPointerException("enum code 0 has no ordinal");
        }
        return code - 1;
    }

    public static int methodIndex(int code) {
        return ordinal(code);
    }

    public static int toMethodCode(int code) {
        return ordinal(code);
    }

    public static int toMethodIndex(int code) {
        return ordinal(code);
    }

    public static int toOrdinal(int code) {
        return ordinal(code);
    }

    public static int typeIndex(int code) {
        return ordinal(code);
    }

    public static int normalizeType(int code) {
        return ordinal(code);
    }

    /**
     * Name of a constraint anchor type code, for messages.
     */
    public static String nameOf(int code) {
        int index = code - 1;
        if (index >= 0 && index < ANCHOR_TYPE_NAMES.length) {
            return ANCHOR_TYPE_NAMES[index];
        }
        return code == 0 ? "null" : String.valueOf(code);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * (a - b) * fraction + c: with a the end value and b = c the start value, the point at
     * fraction between them.
     */
    public static float lerp(float a, float b, float fraction, float c) {
        return (a - b) * fraction + c;
    }

    /**
     * (a - b) / divisor + c: with divisor 2 and b = c, the middle of the interval from b to a.
     */
    public static float splitInterval(float a, float b, float divisor, float c) {
        return (a - b) / divisor + c;
    }

    /**
     * (x - x0) * slope + y0: the value at x on the line through (x0, y0).
     */
    public static float linearValue(float x, float x0, float slope, float y0) {
        return (x - x0) * slope + y0;
    }

    /**
     * WCAG contrast ratio of two opaque colours, from 1 (same luminance) to 21 (black on white).
     */
    public static double contrastRatio(int foreground, int background) {
        double l1 = relativeLuminance(foreground);
        double l2 = relativeLuminance(background);
        double lighter = Math.max(l1, l2);
        double darker = Math.min(l1, l2);
        return (lighter + 0.05) / (darker + 0.05);
    }

    public static double relativeLuminance(int color) {
        return 0.2126 * linearChannel(Color.red(color)) + 0.7152 * linearChannel(Color.green(color))
                + 0.0722 * linearChannel(Color.blue(color));
    }

    private static double linearChannel(int value) {
        double c = value / 255.0;
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    /**
     * The prefix followed by the builder's text.
     */
    public static String concat(String prefix, StringBuilder builder) {
        return prefix + builder;
    }

    /**
     * Appends both parts to the builder and returns its text.
     */
    public static String join(StringBuilder builder, Object first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Appends four parts in order, for toString methods.
     */
    public static void appendFields(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /**
     * Logs the builder's text followed by the exception's message as an error under the tag.
     */
    public static void logError(Exception e, StringBuilder message, String tag) {
        message.append(e.getMessage());
        Log.e(tag, message.toString(), e);
    }

    /**
     * Logs the builder's text followed by the exception's message as a warning under the tag.
     */
    public static void logWarning(Exception e, StringBuilder message, String tag) {
        message.append(e.getMessage());
        Log.w(tag, message.toString());
    }
}
