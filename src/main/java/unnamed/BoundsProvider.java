package unnamed;

import android.graphics.RectF;

/** Writes a view's bounds on screen into the given rect. */
public interface BoundsProvider {
    void fillScreenBounds(RectF rectF);
}
