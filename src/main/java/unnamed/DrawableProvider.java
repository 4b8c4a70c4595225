package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Makes a drawable to show in an image view.
 */
public interface DrawableProvider {
    Drawable createDrawable();
}
