// Stand-in for material-calendarview's DayViewFacade (the library is served only as 1.4.3 on the
// old support library, not usable here): what a decorator may change on one day cell.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

/** Collects a decorator's changes for one day; MaterialCalendarView applies them to the cell. */
public final class DayViewFacade {

    final List<Object> spans = new ArrayList<>();

    /** Adds a text span (a typeface, colour, size, ...) over the day's number. */
    public void addSpan(Object span) {
        if (span != null) {
            spans.add(span);
        }
    }
}
