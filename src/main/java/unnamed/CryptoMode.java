package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The widget background image of the applied theme, decoded once and kept with the path it came
 * from and the time it was loaded. The theme screen clears it when a theme changes the background.
 */
public final class CryptoMode {

    /** The preferences that hold the step counter's day, baseline and count. */
    public static android.content.SharedPreferences openPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("step_counter", Context.MODE_PRIVATE);
    }

    public static Bitmap cachedValue;
    public static long cacheTime;
    public static String cachedKey;

    private CryptoMode() {
    }

    /**
     * The day icon code ("01d" ... "50d", as LauncherUtil.getWeatherIconResource maps them) of a
     * WMO weather code; codes not listed give the cloud icon "04d".
     */
    public static String iconFor(int wmoCode) {
        switch (wmoCode) {
            case 0:
            case 1:
                return "01d";
            case 2:
                return "02d";
            case 45:
            case 48:
                return "50d";
            case 51:
            case 53:
            case 55:
            case 56:
            case 57:
            case 80:
            case 81:
            case 82:
                return "09d";
            case 61:
            case 63:
            case 65:
            case 66:
            case 67:
                return "10d";
            case 71:
            case 73:
            case 75:
            case 77:
            case 85:
            case 86:
                return "13d";
            case 95:
            case 96:
            case 99:
                return "11d";
            default:
                return "04d";
        }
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

    /**
     * Whether an algorithm of the given FIPS compatibility may be used: 1 (not FIPS) is allowed
     * because the app does not restrict itself to FIPS-only algorithms; 2 (needs BoringCrypto) is
     * not, as no BoringCrypto module is present.
     */
    public static boolean isAllowed(int compatibility) {
        return compatibility == 1;
    }
}
