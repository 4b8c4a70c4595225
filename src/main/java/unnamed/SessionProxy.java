/*
 * Client-side proxy for SessionService: each call packs its arguments into a Parcel from
 * obtainParcel and passes it to send with a call code (prewarm 1, endSession 2, open 3). The
 * receiving side must read fields in exactly the order written here, so reordering or inserting
 * writes breaks the call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class SessionProxy extends ParcelProxy implements SessionService {
    @Override // unnamed.SessionService
    public final void endSession(SessionToken sessionToken, String str) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeInterface(parcel, sessionToken);
        parcel.writeString(str);
        send(parcel, 2);
    }

    @Override // unnamed.SessionService
    public final void open(SessionToken sessionToken, String str, String str2, Bundle bundle, boolean z, OpenCallback openCallback) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeInterface(parcel, sessionToken);
        parcel.writeString(str);
        parcel.writeString(str2);
        ParcelUtil.writeParcelable(parcel, bundle);
        // The boolean travels as an int, 1 for true and 0 for false.
        parcel.writeInt(z ? 1 : 0);
        ParcelUtil.writeInterface(parcel, openCallback);
        send(parcel, 3);
    }

    @Override // unnamed.SessionService
    public final void prewarm(SessionToken sessionToken, List list, PrewarmCallback prewarmCallback) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeInterface(parcel, sessionToken);
        parcel.writeTypedList(list);
        ParcelUtil.writeInterface(parcel, prewarmCallback);
        send(parcel, 1);
    }

    public SessionProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
