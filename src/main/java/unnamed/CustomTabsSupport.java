package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Tells whether a browser that supports custom tabs is installed.
 */
public final class CustomTabsSupport {
    /** The action of the service that a custom tabs browser exports. */
    public static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

    private CustomTabsSupport() {
    }

    public static boolean isAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        List<ResolveInfo> services = packageManager.queryIntentServices(new Intent(ACTION_CUSTOM_TABS_CONNECTION), 0);
        return services != null && !services.isEmpty();
    }
}
