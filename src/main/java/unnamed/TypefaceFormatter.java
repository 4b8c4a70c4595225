package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * Calendar weekday formatter picked by kind. Kind 2 (the only one used) writes the short weekday
 * name ("Mon") in the given typeface (the launcher's applied font).
 */
public final class TypefaceFormatter implements WeekDayFormatter {
    public final Typeface typeface;
    public final byte kind;

    public TypefaceFormatter(Typeface typeface, byte kind) {
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public CharSequence format(DayOfWeek dayOfWeek) {
        // Kind 2: the short name in the typeface.
        SpannableString name = new SpannableString(dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
        if (typeface != null) {
            name.setSpan(new TypefaceSpan(typeface), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return name;
    }
}
