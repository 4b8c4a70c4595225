package unnamed;

import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** The calendar's stock text formatters. */
public final class DateTextFormatters {
    /** Month title in the standalone month form and the year, for example "March 2024". */
    public static final TitleFormatter defaultFormatter = new TitleFormatter() {
        @Override
        public CharSequence format(CalendarDay day) {
            return DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault()).format(day.date);
        }
    };

    private DateTextFormatters() {
    }
}
