package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small static helpers shared across the app.
 */
public final class Balancer {
    private Balancer() {
    }

    /** The launcher's preferences (the file of TileUtils.getSharedPrefs). */
    public static SharedPreferences getPreferences(Context context) {
        return TileUtils.getSharedPrefs(context);
    }

    /** value rounded to the nearest whole number, halves up. */
    public static long round(double value) {
        return Math.round(value);
    }
}
