/*
 * Immutable set of fields written to a Parcel as numbered, headed entries, with CREATOR built by
 * IndexedParcelCreator under code 23.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelData extends SafeParcelable {
    public static final Parcelable.Creator<ParcelData> CREATOR = new IndexedParcelCreator((byte) 23);
    public final String[] keys;
    public final String label;
    public final long timestamp;
    public final int count;
    public final boolean active;
    public final byte[] payload;
    public final boolean flag;
    public final String[] values;

    public ParcelData(
        boolean flag,
        String label,
        int count,
        byte[] payload,
        String[] keys,
        String[] values,
        boolean active,
        long timestamp
    ) {
        this.flag = flag;
        this.label = label;
        this.count = count;
        this.payload = payload;
        this.keys = keys;
        this.values = values;
        this.active = active;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the start position that finishHeader needs at the end, after every
        // field has been written.
        int headerStart = ObjectUtils.beginHeader(parcel, 20293);
        // Primitive fields get an explicit header with their size, 4 bytes for the int-encoded
        // booleans and count and 8 for the long; booleans are written as 1 or 0, and field numbers
        // 1 to 8 follow the constructor's parameter order.
        ObjectUtils.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(flag ? 1 : 0);
        ObjectUtils.writeString(parcel, 2, label);
        ObjectUtils.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(count);
        ObjectUtils.writeByteArray(parcel, 4, payload);
        ObjectUtils.writeStringArray(parcel, 5, keys);
        ObjectUtils.writeStringArray(parcel, 6, values);
        ObjectUtils.writeFieldHeader(parcel, 7, 4);
        parcel.writeInt(active ? 1 : 0);
        ObjectUtils.writeFieldHeader(parcel, 8, 8);
        parcel.writeLong(timestamp);
        ObjectUtils.finishHeader(parcel, headerStart);
    }
}
