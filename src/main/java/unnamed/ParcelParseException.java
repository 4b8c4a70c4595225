package unnamed;

import android.os.Parcel;

/**
 * Thrown when a parcel does not hold the fields that its reader expects. The message ends with
 * the parcel's position and size at the time of the failure.
 */
public class ParcelParseException extends RuntimeException {
    public ParcelParseException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
