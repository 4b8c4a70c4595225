/*
 * Binder proxy that sends an initialize call with a wrapped view and the "GMA_SDK" tag.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class GmaServiceProxy extends BinderProxyBase implements GmaService {
    public GmaServiceProxy(IBinder iBinder, String descriptor, byte tag) {
        super(iBinder, descriptor, tag);
    }

    public final void initialize(IObjectWrapper viewWrapper) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeBinderInterface(parcel, viewWrapper);
        // The write order, wrapper first and then the string, must match how the receiving side
        // reads the parcel.
        parcel.writeString("GMA_SDK");
        // Sent as transaction code 2.
        transact(parcel, 2);
    }
}
