package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

/**
 * Finds the browser that handles web links by default.
 */
public final class BrowserUtil {
    private BrowserUtil() {
    }

    /**
     * Returns the package of the default activity for http links, or null when there is none or
     * the user has not picked one (the resolver chooser is "android").
     */
    public static String defaultBrowserPackage(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null) {
            return null;
        }
        String packageName = info.activityInfo.packageName;
        if ("android".equals(packageName)) {
            return null;
        }
        return packageName;
    }
}
