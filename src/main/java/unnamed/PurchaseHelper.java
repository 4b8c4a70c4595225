package unnamed;

import android.content.Context;

/**
 * Single items (a theme, a wallpaper, ...) bought in the store. A purchase is only ever recorded
 * by the billing flow, in the "purchased_items" preferences under "type:id"; this reads it.
 */
public final class PurchaseHelper {

    private PurchaseHelper() {
    }

    /** True when the billing flow has recorded a purchase of the item; false for a null id. */
    public static boolean isPurchased(Context context, String type, String id) {
        if (context == null || id == null || id.isEmpty()) {
            return false;
        }
        return context.getSharedPreferences("purchased_items", Context.MODE_PRIVATE).getBoolean(type + ":" + id, false);
    }

    /** True for a paid item that is neither bought nor covered by the pro version. */
    public static boolean needsUnlock(Context context, String type, boolean isPaid, String id) {
        return isPaid && !com.calroro.w10launcher.activity.MainActivity.isProVersion && !isPurchased(context, type, id);
    }

    /** Counts one more use of the item, in the "item_uses" preferences under "type:id". */
    public static void recordUse(Context context, String type, String id) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("item_uses", Context.MODE_PRIVATE);
        prefs.edit().putInt(type + ":" + id, prefs.getInt(type + ":" + id, 0) + 1).apply();
    }
}
