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
}
