package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

/**
 * Calendar title formatter picked by kind. Kind 1 (the only one used) writes the wrapped
 * formatter's title in the given typeface (the launcher's applied font).
 */
public final class TypefaceTitleFormatter implements TitleFormatter {
    public final TitleFormatter formatter;
    public final Typeface typeface;
    public final byte kind;

    public TypefaceTitleFormatter(TitleFormatter formatter, Typeface typeface, byte kind) {
        this.formatter = formatter;
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        CharSequence title = formatter.format(day);
        // Kind 1: the span covers the whole title; an empty title is returned as it is.
        if (title == null || title.length() == 0 || typeface == null) {
            return title;
        }
        SpannableString styled = new SpannableString(title);
        styled.setSpan(new TypefaceSpan(typeface), 0, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }
}
