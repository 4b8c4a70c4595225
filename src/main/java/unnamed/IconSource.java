package unnamed;

import android.graphics.drawable.Drawable;

/** Loads an icon on demand. */
public interface IconSource {
    Drawable loadIcon();
}
