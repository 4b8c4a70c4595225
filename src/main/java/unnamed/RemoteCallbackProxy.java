/*
 * Client-side binder proxy that sends lifecycle and result calls to a remote callback, one
 * transaction per method. Each method gets a parcel from obtainParcel, writes its arguments and
 * sends it with a fixed code: start 1, stop 2, setCallback 3, sendCode 4, sendBundle 5, resume 6,
 * destroy 7. These codes must match what the receiving side's onTransact expects.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteCallbackProxy extends BinderProxyBase
        implements RemoteCallbackApi {

    @Override
    public final void sendBundle(final ResponseInfoParcel response) {
        final Parcel parcel = obtainParcel();
        ParcelUtil.writeParcelable(parcel, response);
        sendTransaction(parcel, 5);
    }

    @Override
    public final void sendCode(final int code) {
        final Parcel parcel = obtainParcel();
        parcel.writeInt(code);
        sendTransaction(parcel, 4);
    }

    @Override
    public final void sendStart() {
        final Parcel parcel = obtainParcel();
        sendTransaction(parcel, 1);
    }

    @Override
    public final void sendStop() {
        final Parcel parcel = obtainParcel();
        sendTransaction(parcel, 2);
    }

    @Override
    public final void sendResume() {
        final Parcel parcel = obtainParcel();
        sendTransaction(parcel, 6);
    }

    @Override
    public final void sendDestroy() {
        final Parcel parcel = obtainParcel();
        sendTransaction(parcel, 7);
    }

    @Override
    public final void setCallback(final RemoteListener callback) {
        final Parcel parcel = obtainParcel();
        ParcelUtil.writeBinderInterface(parcel, callback);
        sendTransaction(parcel, 3);
    }

    public RemoteCallbackProxy(final IBinder iBinder, final String descriptor, final byte type) {
        super(iBinder, descriptor, type);
    }
}
