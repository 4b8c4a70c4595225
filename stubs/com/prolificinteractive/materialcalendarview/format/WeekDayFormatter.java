// Stand-in for material-calendarview's WeekDayFormatter (the library is served only as 1.4.3 on
// the old support library, not usable here): the label over each column of the month grid.
package com.prolificinteractive.materialcalendarview.format;

import java.time.DayOfWeek;

/** Formats the weekday labels of MaterialCalendarView. */
public interface WeekDayFormatter {
    /** The label for the column of dayOfWeek, for example "Mon". */
    CharSequence format(DayOfWeek dayOfWeek);
}
