/*
 * Client-side binder proxy for a remote callback. Each method takes a parcel from the base class,
 * writes its one argument and sends it with a fixed transaction code: 1 to register a service, 2
 * to set a priority and 3 to deliver a result.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class CallbackProxy extends BinderProxyBase implements RemoteCallback {
    public CallbackProxy(IBinder iBinder, String descriptor, byte b) {
        super(iBinder, descriptor, b);
    }

    @Override
    public final void dispatchResult(ResponseInfoParcel response) {
        Parcel parcel = this.obtainParcel();
        ParcelUtil.writeTypedParam(parcel, response);
        // These codes must match those the receiving side switches on, so renumbering one sends
        // calls to the wrong handler.
        this.transact(parcel, 3);
    }

    @Override
    public final void registerCallback(RemoteOverlayService service) {
        Parcel parcel = this.obtainParcel();
        ParcelUtil.writeCallbackParam(parcel, service);
        this.transact(parcel, 1);
    }

    @Override
    public final void setPriority(int priority) {
        Parcel parcel = this.obtainParcel();
        parcel.writeInt(priority);
        this.transact(parcel, 2);
    }
}
