package unnamed;

import android.app.Activity;

/**
 * Loads the home tiles' icons in the background (UiTaskRunner kind 3). Only the active loader
 * works; a newer loader or cancel stops it.
 */
public final class HomeIconLoader {
    public static volatile HomeIconLoader activeLoader;

    public final Activity context;
    public volatile boolean cancelled;

    public HomeIconLoader(Activity context) {
        this.context = context;
        activeLoader = this;
    }

    public void cancel() {
        cancelled = true;
    }
}
