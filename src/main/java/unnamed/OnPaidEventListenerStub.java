/*
 * Receiving side of the IOnPaidEventListener binder interface: asInterface returns a listener for
 * a binder, and onTransact decodes incoming calls by code.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class OnPaidEventListenerStub extends BinderStub
        implements PaidEventListener {

    public OnPaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    /**
     * A null binder gives null. A binder whose local interface is already a PaidEventListener is
     * returned directly, skipping parceling. Any other binder is wrapped in a
     * PaidEventListenerProxy.
     */
    public static PaidEventListener asInterface(final IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        if (queryLocalInterface instanceof PaidEventListener) {
            return (PaidEventListener) queryLocalInterface;
        }
        return new PaidEventListenerProxy(iBinder);
    }

    @Override
    public final boolean onTransact(final int code, final Parcel parcel, final Parcel reply) {
        // Code 2 answers a readiness query with 1, matching isReady. Code 1 reads an AdValueParcel
        // and checks that the whole parcel was read. Other codes return false, marking them as
        // unknown.
        switch (code) {
            case 2: {
                reply.writeNoException();
                final ClassLoader classLoader = ParcelUtil.CLASS_LOADER;
                reply.writeInt(1);
                return true;
            }
            case 1: {
                final var adValue = (AdValueParcel) ParcelUtil.readParcelable(parcel, AdValueParcel.CREATOR);
                ParcelUtil.checkConsumed(parcel);
                reply.writeNoException();
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void handlePaidEvent(AdValueParcel adValue) {
    }

    @Override
    public final boolean isReady() {
        return true;
    }
}
