package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Small shared helpers: building messages from parts, and showing a short message to the user.
 */
public final class HashCombiner {

    private HashCombiner() {
    }

    /** The five parts joined in order. */
    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /** True for a tile type that has no icon of its own to load: empty slots and ads. */
    public static boolean isPlaceholderType(int type) {
        return type == TileItem.TYPE_EMPTY || type == TileItem.TYPE_AD;
    }

    /** True for a tile type that has the widget menu: widgets only. */
    public static boolean isEnabled(int type) {
        return type == TileItem.TYPE_WIDGET;
    }

    /** One step of a data class's hash: (hash + next) * multiplier. */
    public static int combine(int hash, int next, int multiplier) {
        return (hash + next) * multiplier;
    }

    /** One step of a data class's hash with a float component: (hash + Float.hashCode(next)) * multiplier. */
    public static int combine(int hash, float next, int multiplier) {
        return (hash + Float.hashCode(next)) * multiplier;
    }

    /** The start of a data class's toString: first, firstValue, second, secondValue, third joined. */
    public static String buildPrefix(String first, float firstValue, String second, float secondValue, String third) {
        return first + firstValue + second + secondValue + third;
    }

    /** prefix then value appended to builder, as one string. */
    public static String prefixInt(int value, String prefix, StringBuilder builder) {
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }

    /**
     * Shows the string resource resId as a toast in toastContext for duration (Toast.LENGTH_SHORT
     * or LENGTH_LONG); the text is read through context.
     */
    public static void showToast(Context context, int resId, Context toastContext, int duration) {
        ToastUtils.makeText(toastContext, context.getString(resId), duration).show();
    }
}
