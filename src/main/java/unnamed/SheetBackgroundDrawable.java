package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * A sheet panel's background: draws the wrapped shape and pads the content by topPadding from
 * the top, so that it stays clear of the rounded corners.
 */
public final class SheetBackgroundDrawable extends DrawableWrapper {
    public final int topPadding;

    public SheetBackgroundDrawable(Drawable drawable, int topPadding) {
        super(drawable);
        this.topPadding = topPadding;
    }

    @Override
    public boolean getPadding(Rect padding) {
        super.getPadding(padding);
        padding.top = Math.max(padding.top, topPadding);
        return true;
    }
}
