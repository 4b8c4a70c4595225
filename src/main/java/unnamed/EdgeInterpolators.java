package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;

/**
 * Easing curves shared by the home screen's small animations (tile press and badge pop, list
 * overscroll edges, panels coming in).
 */
public final class EdgeInterpolators {
    /** Badge dot growing in: overshoots a little, then settles at full size. */
    public static final Interpolator BADGE_POP = new OvershootInterpolator(2.0f);
    /** Tile pressed down: quick start, soft landing. */
    public static final Interpolator PRESS = new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);
    /** Tile let go: springs back slightly past its size. */
    public static final Interpolator RELEASE = new OvershootInterpolator(1.5f);
    /** Overscroll edge pushed by a fling. */
    public static final Interpolator decelerate = new DecelerateInterpolator();
    /** Overscroll edge going back to rest, without passing it. */
    public static final Interpolator release = new PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f);

    private EdgeInterpolators() {
    }

    /**
     * Fades and scales the children of group in, from fromScale to full size, one after another:
     * the first after delay ms, each next one stagger ms later.
     */
    public static void animateIn(ViewGroup group, long delay, long stagger, float fromScale) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.animate().cancel();
            child.setAlpha(0.0f);
            child.setScaleX(fromScale);
            child.setScaleY(fromScale);
            child.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f)
                    .setStartDelay(delay + i * stagger).setDuration(220L)
                    .setInterpolator(decelerate).start();
        }
    }
}
