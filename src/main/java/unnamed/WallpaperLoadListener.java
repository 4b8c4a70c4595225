package unnamed;

import android.app.Activity;

/**
 * Listens for a wallpaper image that has been loaded for activity, which then saves it.
 */
public final class WallpaperLoadListener {
    public final Activity activity;

    public WallpaperLoadListener(Activity activity) {
        this.activity = activity;
    }
}
