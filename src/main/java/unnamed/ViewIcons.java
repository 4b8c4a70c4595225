package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * Puts a drawable resource on a menu row's icon view: as the image of an ImageView, as the
 * background of any other view.
 */
public final class ViewIcons {
    private ViewIcons() {
    }

    public static void setIcon(View view, int resId) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
    }
}
