package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calroro.w10launcher.background.WallpapersActivity;

/**
 * A store page's cache of API pages (themes, fonts), kept like the wallpaper pages in the
 * "store_api_cache" preferences for five minutes. category is the store's chosen category and
 * loadedCount the number of items loaded so far (pages of 20).
 */
public final class FontCache {
    /** Tag of the store's page requests. */
    public static final String cacheTag = "FontsStoreRequest";

    public final Context context;
    public String category = "All";
    public int loadedCount;

    public FontCache(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The cache key of the page at offset of url, the same form as the wallpaper pages'. */
    public static String cacheKey(String url, int offset, String category) {
        return WallpapersActivity.buildCacheKey(url, offset, category);
    }

    /** The cached response under key, or null when there is none or it is older than five minutes. */
    public String readCache(String key) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("store_api_cache", Context.MODE_PRIVATE);
            long ts = prefs.getLong(key + "_timestamp", 0);
            if (ts > 0 && (System.currentTimeMillis() - ts) < 300000L) {
                return prefs.getString(key, null);
            }
        } catch (Exception e) {
            ErrorLog.log("FontCache", e);
        }
        return null;
    }

    /** Stores response under key, with the time it was stored. */
    public void writeCache(String key, String response) {
        try {
            context.getSharedPreferences("store_api_cache", Context.MODE_PRIVATE).edit()
                    .putString(key, response)
                    .putLong(key + "_timestamp", System.currentTimeMillis())
                    .apply();
        } catch (Exception e) {
            ErrorLog.log("FontCache", e);
        }
    }
}
