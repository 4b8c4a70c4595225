package unnamed;

import android.view.WindowManager;

/**
 * Window attribute settings that only exist on newer API levels; callers check the level first.
 */
public final class WindowAttributesHelper {
    private WindowAttributesHelper() {
    }

    /** Sets how the window lays out around a display cutout (API 28 and above). */
    public static void setDisplayCutoutMode(WindowManager.LayoutParams attributes, int mode) {
        attributes.layoutInDisplayCutoutMode = mode;
    }
}
