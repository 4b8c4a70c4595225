package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

/**
 * Parcelable creator picked by kind, reading the field layout the class's writeToParcel writes
 * with ObjectUtils headers. Kind 19 reads a ParcelFileHolder, kind 23 a ParcelData.
 */
public final class IndexedParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public IndexedParcelCreator(byte kind) {
        this.kind = kind;
    }

    /** The size of the field whose header was just read; a size of 0xFFFF is followed by the real one. */
    private static int readSize(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) == 0xFFFF0000) {
            return parcel.readInt();
        }
        return (header >> 16) & 0xFFFF;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = readSize(parcel, parcel.readInt()) + parcel.dataPosition();
        ParcelFileDescriptor descriptor = null;
        boolean[] flags = new boolean[9];
        int count = 0;
        long timestamp = 0L;
        String label = null;
        byte[] payload = null;
        String[] keys = null;
        String[] values = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = readSize(parcel, header);
            int start = parcel.dataPosition();
            int id = header & 0xFFFF;
            if (kind == 19 && id == 2) {
                descriptor = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
            } else if ((kind == 19 && id == 5) || (kind == 23 && id == 8)) {
                timestamp = parcel.readLong();
            } else if (kind == 23 && id == 2) {
                label = parcel.readString();
            } else if (kind == 23 && id == 3) {
                count = parcel.readInt();
            } else if (kind == 23 && id == 4) {
                payload = parcel.createByteArray();
            } else if (kind == 23 && (id == 5 || id == 6)) {
                String[] array = parcel.createStringArray();
                if (id == 5) keys = array; else values = array;
            } else if (id < flags.length) {
                // The remaining fields are booleans written as int 1 or 0.
                flags[id] = parcel.readInt() != 0;
            }
            parcel.setDataPosition(start + size);
        }
        parcel.setDataPosition(end);
        if (kind == 19) {
            return new ParcelFileHolder(descriptor, flags[3], flags[4], timestamp, flags[6]);
        }
        return new ParcelData(flags[1], label, count, payload, keys, values, flags[7], timestamp);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 19 ? new ParcelFileHolder[size] : new ParcelData[size];
    }
}
