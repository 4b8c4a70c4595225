// Stand-in for material-calendarview's OnDateSelectedListener (the library is served only as
// 1.4.3 on the old support library, not usable here): told when the user taps a day.
package com.prolificinteractive.materialcalendarview;

import unnamed.CalendarDay;

/** Hears selections made on MaterialCalendarView. */
public interface OnDateSelectedListener {
    /**
     * @param widget the calendar
     * @param date the day tapped
     * @param selected true when the day became selected, false when it was deselected
     */
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
