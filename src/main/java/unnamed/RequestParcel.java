package unnamed;

import android.os.Parcelable;

/** A request that is written into a parcel to go across the binder. */
public interface RequestParcel extends Parcelable {
}
