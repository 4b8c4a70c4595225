package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * State of the weather widget's location lookup: whether one is running, when the last one
 * started, and the listeners to run once it ends.
 */
public final class WakeLockUtils {
    /** Stored weather younger than this needs no new lookup. */
    public static final long FRESH_MILLIS = 30L * 60L * 1000L;

    public static volatile boolean requesting;
    /** SystemClock.uptimeMillis() when the last lookup started. */
    public static long lastRequestTime;
    /** Runnables (the widgets' refreshes) run on the main thread when the lookup ends. */
    public static final ArrayList pendingListeners = new ArrayList();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WakeLockUtils() {
    }

    /** True when coarse or fine location is granted. */
    public static boolean hasLocationPermission(Context context) {
        return BlendUtil.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0
                || BlendUtil.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    /**
     * True when weather was stored less than FRESH_MILLIS ago ("weather_date", written with the
     * weather data), so no new location lookup is needed.
     */
    public static boolean hasFreshLocation(Context context) {
        SharedPreferences prefs = LauncherUtils.getPrefs(context);
        String stored = prefs != null ? prefs.getString("weather_date", null) : null;
        if (stored == null || stored.isEmpty()) {
            return false;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(stored);
            long age = System.currentTimeMillis() - date.getTime();
            // A date in the future (clock changed) does not count as fresh.
            return age >= 0 && age < FRESH_MILLIS;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * True when a fetch started by a lookup is no longer wanted: fresh weather has been stored
     * meanwhile, so the fetch is skipped and its answer is not saved over it.
     */
    public static boolean isExpired(Context context) {
        return hasFreshLocation(context);
    }

    /**
     * Ends the running lookup: on the main thread the flag is cleared and every pending listener
     * runs once. Safe to call from any thread.
     */
    public static void finishRequest() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(WakeLockUtils::finishRequest);
            return;
        }
        requesting = false;
        ArrayList listeners = new ArrayList(pendingListeners);
        pendingListeners.clear();
        for (Object listener : listeners) {
            ((Runnable) listener).run();
        }
    }
}
