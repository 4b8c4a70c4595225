package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

/** What the device and settings allow: heavy effects such as blur are skipped where they don't. */
public final class BuildUtils {
    /** Devices with less memory than this count as low-memory. */
    private static final long LOW_MEMORY_BYTES = 2L * 1024 * 1024 * 1024;

    private BuildUtils() {
    }

    /** Whether the device runs the lite (low-RAM) build of Android. */
    public static boolean isLiteMode(Context context) {
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }

    public static boolean isLowMemoryDevice(Context context) {
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        final ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.totalMem < LOW_MEMORY_BYTES;
    }

    public static boolean isBatterySaverOn(Context context) {
        final PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return manager != null && manager.isPowerSaveMode();
    }

    /** Whether the user turned the static (wallpaper) blur off. */
    public static boolean isBlurDisabled(Context context) {
        return !Preconditions.isStaticBlurEnabled(context);
    }

    public static SharedPreferences getPreferences(Context context) {
        return Preconditions.getPrefs(context);
    }
}
