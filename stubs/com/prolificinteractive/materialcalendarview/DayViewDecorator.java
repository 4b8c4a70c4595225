// Stand-in for material-calendarview's DayViewDecorator (the library is served only as 1.4.3 on
// the old support library, not usable here): changes how chosen days of the month grid look.
package com.prolificinteractive.materialcalendarview;

import unnamed.CalendarDay;

/** Decorates days of MaterialCalendarView, added through its decorator list. */
public interface DayViewDecorator {
    /** True if day is to be decorated. */
    boolean shouldDecorate(CalendarDay day);

    /** Applies the decoration to a day for which shouldDecorate returned true. */
    void decorate(DayViewFacade view);
}
