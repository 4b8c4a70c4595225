/*
 * Sends ad listener callbacks to a remote binder. Each of the nine methods gets a Parcel from
 * obtainParcel, writes its arguments if it has any, and calls transact with its own code from 1 to
 * 9. The receiver tells the calls apart by that code alone, so the codes must match the remote
 * side's numbering.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdListenerProxy extends BinderProxyBase implements IAdListener {
    public AdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener", (byte) 4);
    }

    @Override
    public final void E(ResponseInfoParcel responseInfo) {
        // The response info is the only argument written, and it goes out under code 8.
        Parcel data = obtainParcel();
        ParcelUtil.writeParcelable(data, responseInfo);
        transact(data, 8);
    }


    @Override
    public final void b() {
        Parcel data = obtainParcel();
        transact(data, 4);
    }


    @Override
    public final void d() {
        Parcel data = obtainParcel();
        transact(data, 5);
    }

    @Override
    public final void e() {
        Parcel data = obtainParcel();
        transact(data, 9);
    }


    @Override
    public final void f() {
        Parcel data = obtainParcel();
        transact(data, 6);
    }


    @Override
    public final void k() {
        Parcel data = obtainParcel();
        transact(data, 7);
    }


    @Override
    public final void m() {
        Parcel data = obtainParcel();
        transact(data, 3);
    }


    @Override
    public final void r() {
        Parcel data = obtainParcel();
        transact(data, 1);
    }


    @Override
    public final void x(int n) {
        Parcel data = obtainParcel();
        // The int is the only argument of this call, sent under code 2.
        data.writeInt(n);
        transact(data, 2);
    }

}
