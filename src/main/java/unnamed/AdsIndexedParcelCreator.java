package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of the ads parcelables, picked by kind. Kind 15 reads a ResponseInfoParcel in the field
 * layout that ResponseInfoParcel.writeToParcel writes.
 */
public final class AdsIndexedParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public AdsIndexedParcelCreator(byte kind) {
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
        // Kind 15: a ResponseInfoParcel.
        int objectHeader = parcel.readInt();
        int objectSize = readSize(parcel, objectHeader);
        int end = parcel.dataPosition() + objectSize;
        int index = 0;
        String responseId = null;
        String adapterClassName = null;
        ResponseInfoParcel parent = null;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = readSize(parcel, header);
            int start = parcel.dataPosition();
            switch (header & 0xFFFF) {
                case 1:
                    index = parcel.readInt();
                    break;
                case 2:
                    responseId = parcel.readString();
                    break;
                case 3:
                    adapterClassName = parcel.readString();
                    break;
                case 4:
                    parent = (ResponseInfoParcel) createFromParcel(parcel);
                    break;
                case 5:
                    binder = parcel.readStrongBinder();
                    break;
                default:
                    // Unknown fields are skipped.
                    break;
            }
            parcel.setDataPosition(start + size);
        }
        parcel.setDataPosition(end);
        return new ResponseInfoParcel(index, responseId, adapterClassName, parent, binder);
    }

    @Override
    public Object[] newArray(int size) {
        return new ResponseInfoParcel[size];
    }
}
