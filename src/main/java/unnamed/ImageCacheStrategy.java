package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad state checks: the running ad-free period (its end is "adsPausedUntil", set by
 * g0_2.startAlarm, while "isAdEnabled" is false) and the per-activity ad removal flag that
 * LauncherUtils.markAdRemoved writes.
 */
public final class ImageCacheStrategy {
    private static final long HOUR_MILLIS = 3_600_000L;
    private static final long DAY_MILLIS = 86_400_000L;

    private ImageCacheStrategy() {
    }

    /**
     * True when ads are removed for this activity (its own preferences hold isAdRemoved). Other
     * contexts never suppress ads.
     */
    public static boolean suppressesAds(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        return ((Activity) context).getPreferences(Context.MODE_PRIVATE).getBoolean("isAdRemoved", false);
    }

    /** True while an ad-free period is running. */
    public static boolean isAdFreeActive(Context context) {
        return remainingMillis(context) > 0L;
    }

    /** Whole hours left of the ad-free period, rounded up: 90 minutes give 2. 0 when none runs. */
    public static int getAdFreeHoursLeft(Context context) {
        long remaining = remainingMillis(context);
        return (int) ((remaining + HOUR_MILLIS - 1) / HOUR_MILLIS);
    }

    /** Whole days left of the ad-free period, rounded up: 25 hours give 2. 0 when none runs. */
    public static int getAdFreeDays(Context context) {
        long remaining = remainingMillis(context);
        return (int) ((remaining + DAY_MILLIS - 1) / DAY_MILLIS);
    }

    /**
     * Decides whether a full-screen ad may show over activity now. While ads are suppressed (an
     * ad-free period runs or ads are removed for it) or the activity is finishing, the ad is passed
     * over: skip runs and true is returned. Otherwise false: the caller shows the ad itself (show
     * is what it runs).
     */
    public static boolean runDeferred(Activity activity, Runnable show, Runnable skip) {
        if (suppressesAds(activity) || isAdFreeActive(activity) || activity.isFinishing()) {
            skip.run();
            return true;
        }
        return false;
    }

    private static long remainingMillis(Context context) {
        // isAdEnabled ends a period that has run out, so only a running one is read here.
        if (LauncherUtils.isAdEnabled(context)) {
            return 0L;
        }
        SharedPreferences prefs = TileUtils.getSharedPrefs(context.getApplicationContext());
        return Math.max(0L, prefs.getLong("adsPausedUntil", 0L) - System.currentTimeMillis());
    }
}
