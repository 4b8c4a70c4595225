package unnamed;

import android.animation.ValueAnimator;

/**
 * Feeds an AppTileLabel animation's value to the tile and redraws it: kind 0 the badge dot's
 * scale, kind 1 the folder plate's progress.
 */
public final class TileLabelAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppTileLabel label;
    public final byte kind;

    public TileLabelAnimatorListener(AppTileLabel label, byte kind) {
        this.label = label;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        switch (kind) {
            case 0:
                label.badgeScale = value;
                break;
            default:
                label.plateProgress = value;
                break;
        }
        label.invalidate();
    }
}
