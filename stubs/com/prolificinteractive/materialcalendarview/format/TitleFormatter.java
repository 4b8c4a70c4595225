// Stand-in for material-calendarview's TitleFormatter (the library is served only as 1.4.3 on the
// old support library, not usable here): turns the shown month into the calendar's header text.
package com.prolificinteractive.materialcalendarview.format;

import unnamed.CalendarDay;

/** Formats the header of MaterialCalendarView. */
public interface TitleFormatter {
    /**
     * @param day the first day of the month shown
     * @return the header text, for example "March 2024"
     */
    CharSequence format(CalendarDay day);
}
