/*
 * Immutable value holding one calendar event's title, begin and end times in milliseconds, all-day
 * flag and color, with value equality over all five fields.
 */
package unnamed;

public final class CalendarEvent {

    public final String title;

    public final long beginMillis;

    public final long endMillis;

    public final boolean allDay;

    public final int color;

    public CalendarEvent(String title, long beginMillis, long endMillis, boolean allDay, int color) {
        this.title = title;
        this.beginMillis = beginMillis;
        this.endMillis = endMillis;
        this.allDay = allDay;
        this.color = color;
    }

    /**
     * Two events are equal only when all five fields match; title is compared with equals, so it
     * must be non-null here and in hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CalendarEvent)) return false;
        CalendarEvent that = (CalendarEvent) other;
        return this.title.equals(that.title)
                && this.beginMillis == that.beginMillis
                && this.endMillis == that.endMillis
                && this.allDay == that.allDay
                && this.color == that.color;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31, so events that are equal
        // under equals get equal hashes.
        int h = title.hashCode();
        h = h * 31 + Long.hashCode(beginMillis);
        h = h * 31 + Long.hashCode(endMillis);
        h = h * 31 + Boolean.hashCode(allDay);
        h = h * 31 + Integer.hashCode(color);
        return h;
    }

    @Override
    public final String toString() {
        // Produces, for example, Event(title=Lunch, begin=1000, end=4600, allDay=false, color=-1).
        StringBuilder sb = new StringBuilder();
        sb.append("Event(title=");
        sb.append(title);
        sb.append(", begin=");
        sb.append(beginMillis);
        sb.append(", end=");
        sb.append(endMillis);
        sb.append(", allDay=");
        sb.append(allDay);
        sb.append(", color=");
        sb.append(color);
        sb.append(")");
        return sb.toString();
    }
}
