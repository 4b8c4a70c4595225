package unnamed;

import android.view.View;

/**
 * Small helpers for views.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Runs runnable on the view's thread once, after the current frame: a queued copy is
     * dropped first, so repeated calls do not stack.
     */
    public static void runWhenAttached(View view, Runnable runnable) {
        view.removeCallbacks(runnable);
        view.post(runnable);
    }
}
