package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator picked by kind. Kind 6 (the only one used) reads a CalendarDay written by
 * CalendarDay.writeToParcel: year, month (1-12) and day, in that order.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // Kind 6: a CalendarDay.
        int year = source.readInt();
        int month = source.readInt();
        int day = source.readInt();
        return new CalendarDay(year, month, day);
    }

    @Override
    public Object[] newArray(int size) {
        return new CalendarDay[size];
    }
}
