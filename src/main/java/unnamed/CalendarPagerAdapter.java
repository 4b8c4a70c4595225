package unnamed;

import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection and decorators of the days that a MaterialCalendarView shows (its field v). The
 * calendar keeps one day selected at a time; every change redraws the calendar.
 */
public final class CalendarPagerAdapter {
    public final MaterialCalendarView calendarView;
    /** Decorators applied to each day, in order; the calendar's own list (A) by default. */
    public List<DayViewDecorator> decorators = new ArrayList<>();
    /** The selected days; at most one. */
    public final ArrayList<CalendarDay> selectedDates = new ArrayList<>();

    public CalendarPagerAdapter(MaterialCalendarView calendarView) {
        this.calendarView = calendarView;
    }

    /**
     * Selects day (replacing the earlier selection) or, with selected false, deselects it. A null
     * day changes nothing.
     */
    public void setDateSelected(CalendarDay day, boolean selected) {
        if (day == null) {
            return;
        }
        if (selected) {
            selectedDates.clear();
            selectedDates.add(day);
        } else if (!selectedDates.remove(day)) {
            return;
        }
        calendarView.refresh();
    }

    public boolean isSelected(CalendarDay day) {
        return selectedDates.contains(day);
    }

    /** Re-applies the decorators after the list or a decorator changed. */
    public void invalidateDecorators() {
        calendarView.refresh();
    }
}
