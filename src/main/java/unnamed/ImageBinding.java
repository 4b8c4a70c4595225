package unnamed;

import android.graphics.drawable.Drawable;

/**
 * What an image view is bound to: the key it loads, its placeholder and the drawable the load set.
 */
public final class ImageBinding {
    public final String key;
    public final Drawable placeholder;
    public Drawable current;

    public ImageBinding(String key, Drawable placeholder) {
        this.key = key;
        this.placeholder = placeholder;
    }
}
