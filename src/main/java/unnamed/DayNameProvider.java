package unnamed;

import java.time.DayOfWeek;

/** Gives the name shown for a day of the week. */
public interface DayNameProvider {
    CharSequence getDayName(DayOfWeek day);
}
