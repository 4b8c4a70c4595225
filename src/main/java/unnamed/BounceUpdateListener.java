package unnamed;

import android.animation.ValueAnimator;

/** Moves a label along one bounce cycle: up by a tenth of its height and back, from startY. */
public final class BounceUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final IconBounceController controller;
    public final AppTileLabel label;
    public final float startY;

    public BounceUpdateListener(IconBounceController controller, AppTileLabel label, float startY) {
        this.controller = controller;
        this.label = label;
        this.startY = startY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (label != controller.activeLabel) {
            animation.cancel();
            return;
        }
        float fraction = animation.getAnimatedFraction();
        float lift = (float) Math.sin(Math.PI * fraction) * label.getHeight() * 0.1f;
        label.setTranslationY(startY - lift);
    }
}
