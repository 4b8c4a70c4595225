/*
 * Wraps a Spannable so spans can be added to it, and shows as the wrapped text.
 */
package unnamed;

import android.text.Spannable;

/** Text that spans are added to. */
public final class SpanText {
    public final Spannable text;

    public SpanText(Spannable text) {
        this.text = text;
    }

    /**
     * Passes the span, range and flags straight to the Spannable.
     */
    public void setSpan(Object span, int start, int end, int flags) {
        text.setSpan(span, start, end, flags);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
