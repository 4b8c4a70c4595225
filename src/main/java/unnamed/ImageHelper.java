package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * Sets a drawable resource on a menu row's image view.
 */
public final class ImageHelper {

    private ImageHelper() {
    }

    /** A view that is missing or not an ImageView is left alone. */
    public static void setImage(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
    }
}
