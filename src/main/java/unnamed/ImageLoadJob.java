package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An image load into a view under a key, with the placeholder shown while it runs.
 */
public final class ImageLoadJob {
    public final ImageView target;
    public final String key;
    public final Drawable placeholder;

    public ImageLoadJob(ImageView target, String key, Drawable placeholder) {
        this.target = target;
        this.key = key;
        this.placeholder = placeholder;
    }
}
