/*
 * Unpacks incoming binder transactions for an ad-loading interface and sends each transaction code
 * to the matching abstract method. The reply always gets an exception-free header first, then any
 * result value.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdLoaderBinderStub extends BinderStub implements AdLoaderApi {

    public AdLoaderBinderStub() {
        // Names the interface this stub answers for, and passes that name to BinderStub.
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1: {
                AdRequestParcel request = (AdRequestParcel) ParcelUtil.readTyped(data, AdRequestParcel.CREATOR);
                // Runs after every argument for this code has been read and before loadAd is
                // called.
                ParcelUtil.ensureConsumed(data);
                loadAd(request);
                reply.writeNoException();
                return true;
            }

            case 2: {
                String responseId = getResponseId();
                reply.writeNoException();
                reply.writeString(responseId);
                return true;
            }

            case 3: {
                boolean hasLoadedAd = isLoaded();
                reply.writeNoException();
                // The boolean travels as an int, 1 for true and 0 for false.
                reply.writeInt(hasLoadedAd ? 1 : 0);
                return true;
            }

            case 4: {
                String unit = getAdUnitId();
                reply.writeNoException();
                reply.writeString(unit);
                return true;
            }

            case 5: {
                AdRequestParcel request = (AdRequestParcel) ParcelUtil.readTyped(data, AdRequestParcel.CREATOR);
                // The request is read before the count, matching the order the caller wrote them.
                int count = data.readInt();
                ParcelUtil.ensureConsumed(data);
                loadAds(request, count);
                reply.writeNoException();
                return true;
            }

            default:
                // Unknown codes write nothing to the reply and report false, so the base class
                // decides what happens next.
                return false;
        }
    }
}
