/*
 * Sets the calendar's day numbers in one typeface: shouldDecorate turns the decorator on only when
 * a typeface was given, so with null no day is decorated, and decorate adds a TypefaceSpan to each
 * day's view.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/** Calendar decorator that writes every day's number in the given typeface. */
public final class TypefaceDecorator implements DayViewDecorator {
    public final Typeface typeface;

    public TypefaceDecorator(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return typeface != null;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new TypefaceSpan(typeface));
    }
}
