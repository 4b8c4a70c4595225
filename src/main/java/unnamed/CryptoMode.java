package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The widget background image of the applied theme, decoded once and kept with the path it came
 * from and the time it was loaded. The theme screen clears it when a theme changes the background.
 */
public final class CryptoMode {
    public static Bitmap cachedValue;
    public static long cacheTime;
    public static String cachedKey;

    private CryptoMode() {
    }

    /**
     * Decodes the background saved under "widget_back_path" in theme_prefs into the cache. With no
     * saved path, or a file that can't be decoded, the cache stays empty.
     */
    public static void reloadCache(Context context) {
        String path = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).getString("widget_back_path", null);
        Bitmap bitmap = path != null ? BitmapFactory.decodeFile(path) : null;
        synchronized (CryptoMode.class) {
            cachedValue = bitmap;
            cachedKey = bitmap != null ? path : null;
            cacheTime = bitmap != null ? System.currentTimeMillis() : 0;
        }
    }
}
