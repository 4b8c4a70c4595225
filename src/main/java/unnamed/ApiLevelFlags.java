/*
 * Holds a BASE constant fixed at 0; when the class loads on API level 30 or higher, it also asks
 * SdkExtensions for the extension versions of four keys.
 */
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

public abstract class ApiLevelFlags {
    public static final int BASE;

    static {
        BASE = 0;
        int i = Build.VERSION.SDK_INT;
        // SdkExtensions is available only from API level 30, so each call is guarded by the SDK
        // check.
        if (i >= 30) {
            SdkExtensions.getExtensionVersion(30);
        }
        if (i >= 30) {
            SdkExtensions.getExtensionVersion(31);
        }
        if (i >= 30) {
            SdkExtensions.getExtensionVersion(33);
        }
        if (i >= 30) {
            SdkExtensions.getExtensionVersion(1000000);
        }
    }
}
