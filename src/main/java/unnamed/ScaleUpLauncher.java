package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/** Launches with a scale-up animation from anchorView; current is the launch in progress. */
public final class ScaleUpLauncher {
    public static WeakReference current;

    public final View anchorView;

    public ScaleUpLauncher(View anchorView) {
        this.anchorView = anchorView;
    }
}
