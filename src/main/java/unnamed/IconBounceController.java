package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/** Bounces the active app label up and down until stopBounce(). */
public final class IconBounceController {
    public final View rootView;
    public AppTileLabel activeLabel;
    public ValueAnimator bounceAnimator;

    public IconBounceController(View rootView) {
        this.rootView = rootView;
    }

    /** Stops a running bounce and puts the label back in its place. */
    public void stopBounce() {
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
            bounceAnimator = null;
            if (activeLabel != null) {
                activeLabel.setTranslationY(0.0f);
            }
        }
    }
}
