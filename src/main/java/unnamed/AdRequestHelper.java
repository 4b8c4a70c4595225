package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/** Turns an ad request into the bundle that a loader is handed: the app's package and the test devices. */
public final class AdRequestHelper {

    private AdRequestHelper() {
    }

    public static Bundle toParcel(Context context, AdRequestConfig request) {
        Bundle bundle = new Bundle();
        bundle.putString("package_name", context.getPackageName());
        bundle.putStringArrayList("test_device_ids", new ArrayList<String>(request.testDeviceIds));
        return bundle;
    }
}
