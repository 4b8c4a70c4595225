package unnamed;

import android.graphics.drawable.Drawable;

/** An image asset of a native ad. */
public final class AdImage {
    public final Drawable drawable;

    public AdImage(Drawable drawable) {
        this.drawable = drawable;
    }
}
