/*
 * Sets typeface on the paint both when the spanned text is measured and when it is drawn, so the
 * widths used for line breaking match the painted glyphs.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Draws and measures the spanned text in a typeface. */
public final class FontSpan extends MetricAffectingSpan {
    private final Typeface typeface;
    private final byte kind;

    public FontSpan(Typeface typeface, byte kind) {
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    /**
     * A null typeface resets the paint to its default font.
     */
    private void apply(Paint paint) {
        paint.setTypeface(typeface);
    }
}
