package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

/**
 * Listens to day taps on the calendar panel: the tapped day is announced in full (for example
 * "Wednesday, December 16, 2026"), so the choice can be heard with a screen reader.
 */
public final class DateChangedListener implements OnDateSelectedListener {
    public final MainActivity activity;

    public DateChangedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        if (selected && date != null) {
            widget.announceForAccessibility(date.date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)));
        }
    }
}
