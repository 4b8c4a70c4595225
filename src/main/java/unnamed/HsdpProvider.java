package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Gives the service that opens ad clicks in a service-based UI (HSDP, see HsdpShimActivity), or
 * null when the device has none.
 */
public interface HsdpProvider {
    Service getService(Context context);

    /** Opens a click in the service-based UI and tells callback how that went. */
    interface Service {
        void open(IObjectWrapper context, String hstp, String hsr, Bundle extras, boolean autoTrigger,
                HsdpOpenCallback callback);
    }
}
