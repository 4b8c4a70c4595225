/*
 * Holds an optional file descriptor, three flags and a timestamp, and writes them into a Parcel as
 * numbered fields. The descriptor is read under the object's lock. detachFileDescriptor hands the
 * descriptor out once as a stream; after that the holder reports no descriptor and writes a null
 * one.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class ParcelFileHolder extends SafeParcelable {
    public static final Parcelable.Creator<ParcelFileHolder> CREATOR = new IndexedParcelCreator((byte) 19);
    public ParcelFileDescriptor fileDescriptor;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final long timestamp;
    public final boolean thirdFlag;

    public ParcelFileHolder() {
        // Empty holder: no descriptor, every flag false, timestamp zero.
        this(null, false, false, 0L, false);
    }

    public ParcelFileHolder(ParcelFileDescriptor fileDescriptor, boolean firstFlag, boolean secondFlag, long timestamp, boolean thirdFlag) {
        this.fileDescriptor = fileDescriptor;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.timestamp = timestamp;
        this.thirdFlag = thirdFlag;
    }

    public final boolean hasFileDescriptor() {
        synchronized (this) {
            return this.fileDescriptor != null;
        }
    }

    /**
     * Ownership passes to the caller. Closing the returned stream closes the descriptor, and the
     * field is cleared, so a second call returns null.
     */
    public final synchronized ParcelFileDescriptor.AutoCloseInputStream detachFileDescriptor() {
        if (this.fileDescriptor == null) {
            return null;
        }
        ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(this.fileDescriptor);
        this.fileDescriptor = null;
        return autoCloseInputStream;
    }

    public final synchronized boolean getSecondFlag() {
        return this.secondFlag;
    }

    public final synchronized boolean getThirdFlag() {
        return this.thirdFlag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids run from 2 to 6. Each boolean goes out as an int 1 or 0 after a 4-byte header,
        // and the timestamp as a long after an 8-byte header. endHeader is given the start
        // position returned here.
        int headerStart = ObjectUtils.beginHeader(parcel, 20293);
        ParcelFileDescriptor descriptor;
        synchronized (this) {
            descriptor = this.fileDescriptor;
        }
        ObjectUtils.writeParcelable(parcel, 2, descriptor, flags);
        boolean first;
        synchronized (this) {
            first = this.firstFlag;
        }
        ObjectUtils.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(first ? 1 : 0);
        boolean second = getSecondFlag();
        ObjectUtils.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(second ? 1 : 0);
        long time;
        synchronized (this) {
            time = this.timestamp;
        }
        ObjectUtils.writeFieldHeader(parcel, 5, 8);
        parcel.writeLong(time);
        boolean third = getThirdFlag();
        ObjectUtils.writeFieldHeader(parcel, 6, 4);
        parcel.writeInt(third ? 1 : 0);
        ObjectUtils.endHeader(parcel, headerStart);
    }
}
