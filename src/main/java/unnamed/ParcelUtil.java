package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads and writes the values of binder transactions. */
public final class ParcelUtil {
    private ParcelUtil() {
    }

    /** Writes 0 for null, else 1 and then the value. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
