/*
 * Carries a method name and a Bundle of arguments across a binder as a Parcelable. writeToParcel
 * writes the string and then the bundle, and CREATOR reads them back in that same order.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A request sent to a remote service: a method name and its arguments. */
public final class RemoteRequest implements Parcelable {
    public static final Creator<RemoteRequest> CREATOR = new Creator<RemoteRequest>() {
        @Override
        public RemoteRequest createFromParcel(Parcel in) {
            // The bundle is read with this class's loader, so parcelable values of app classes
            // inside the arguments can be rebuilt.
            return new RemoteRequest(in.readString(), in.readBundle(RemoteRequest.class.getClassLoader()));
        }

        @Override
        public RemoteRequest[] newArray(int size) {
            return new RemoteRequest[size];
        }
    };

    public final String method;
    public final Bundle arguments;

    public RemoteRequest(String method, Bundle arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match createFromParcel; swapping these two writes breaks reading.
        dest.writeString(method);
        dest.writeBundle(arguments);
    }
}
