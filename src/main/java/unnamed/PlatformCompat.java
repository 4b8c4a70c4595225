package unnamed;

import android.content.Context;
import android.location.LocationManager;

import java.util.concurrent.Executor;

/**
 * Calls of platform APIs from API 28 on; callers check the API level first.
 */
public final class PlatformCompat {
    private PlatformCompat() {
    }

    public static boolean isLocationEnabled(LocationManager locationManager) {
        return locationManager.isLocationEnabled();
    }

    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
