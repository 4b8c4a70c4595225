/*
 * Wraps a LocalDate as a Parcelable value that is written as three ints in year, month, day order
 * for a shared ParcelCreator, with equality and hashing both taken from the wrapped date.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.LocalDate;

/**
 * Holds values for a particular calendar day.
 */
public final class CalendarDay implements Parcelable {

    public final LocalDate date;

    public CalendarDay(final LocalDate date) {
        this.date = date;
    }

    /**
     * Creates a CalendarDay for the given year, month (1-12) and day.
     */
    public CalendarDay(final int year, final int month, final int day) {
        this.date = LocalDate.of(year, month, day);
    }

    /**
     * Returns null for a null date instead of building an instance whose equals and hashCode would
     * throw on the missing date.
     */
    public static CalendarDay fromDate(final LocalDate date) {
        if (date == null) return null;
        return new CalendarDay(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // This field order is the parcel format; any reader must consume the three ints in the
        // same order.
        out.writeInt(date.getYear());
        out.writeInt(date.getMonthValue());
        out.writeInt(date.getDayOfMonth());
    }

    public static final Creator<CalendarDay> CREATOR = new ParcelCreator((byte) 6);

    /**
     * @return true if the day, month, and year fields are equal; false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CalendarDay) {
            final LocalDate other = ((CalendarDay) obj).date;
            return this.date.equals(other);
        }
        return false;
    }

    @Override
    public int hashCode() {
        final LocalDate date = this.date;
        // Packs the date into decimal digits, year then two digits of month then two of day: month
        // 12 and day 31 add 1200 + 31 = 1231 to year*10000, so equal dates always hash alike.
        return date.getYear()*10000 + date.getMonthValue()*100 + date.getDayOfMonth();
    }

    @Override
    public String toString() {
        final LocalDate date = this.date;
        return "CalendarDay{" + date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth() + "}";
    }
}
