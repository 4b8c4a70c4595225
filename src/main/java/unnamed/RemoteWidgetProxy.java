/*
 * Client side of a binder interface. getStatus sends transaction code 5 and wraps the binder it
 * gets back as a ServiceStatus. registerCallback writes the params and callback interfaces and
 * sends code 4.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteWidgetProxy extends BinderProxyBase implements RemoteOverlayService {
    @Override
    public final ServiceStatus getStatus() {
        Parcel parcel = transactAndReadException(obtainParcel(), 5);
        ServiceStatus status = ServiceStatusStub.asInterface(parcel.readStrongBinder());
        // The reply parcel is recycled only after the binder has been read out of it.
        parcel.recycle();
        return status;
    }

    @Override
    public final void registerCallback(RequestParams params, ResponseCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeInterface(parcel, params);
        ParcelUtil.writeInterface(parcel, callback);
        transact(parcel, 4);
    }

    public RemoteWidgetProxy(IBinder binder, String descriptor, byte variant) {
        super(binder, descriptor, variant);
    }
}
