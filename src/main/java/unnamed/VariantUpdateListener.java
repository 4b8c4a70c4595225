/*
 * Copies each frame's animated value into a LiquidGlassTabBar's selection position and has the bar
 * redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.calroro.w10launcher.util.LiquidGlassTabBar;

/** Animator step by kind. kind 3: moves a LiquidGlassTabBar's indicator to the animated position. */
public final class VariantUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final byte kind;

    public VariantUpdateListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // kind is not read, so target is always cast to LiquidGlassTabBar.
        LiquidGlassTabBar tabBar = (LiquidGlassTabBar) target;
        tabBar.selectionPosition = (float) animator.getAnimatedValue();
        // Without invalidate the indicator would keep its old spot until some other redraw.
        tabBar.invalidate();
    }
}
