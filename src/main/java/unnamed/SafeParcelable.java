package unnamed;

import android.os.Parcelable;

/**
 * Base of the parcelables that are written field by field with ObjectUtils headers.
 */
public abstract class SafeParcelable implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
