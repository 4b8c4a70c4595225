/*
 * Finds cursor stops in one fixed text by asking the paint for the next or previous valid cursor
 * position, with the whole text as left-to-right context.
 */
package unnamed;

import android.text.TextPaint;

public final class TextRunCursorFinder extends ThemeUtil {
    public final CharSequence text;
    public final TextPaint paint;

    public TextRunCursorFinder(CharSequence charSequence, TextPaint textPaint) {
        this.text = charSequence;
        this.paint = textPaint;
    }

    @Override
    public final int getNextCursor(int i) {
        CharSequence charSequence = this.text;
        int length = charSequence.length();
        // Option 0 is Paint.CURSOR_AFTER; option 2 below is Paint.CURSOR_BEFORE.
        return this.paint.getTextRunCursor(charSequence, 0, length, false, i, 0);
    }

    @Override
    public final int getPrevCursor(int i) {
        CharSequence charSequence = this.text;
        int length = charSequence.length();
        return this.paint.getTextRunCursor(charSequence, 0, length, false, i, 2);
    }
}
