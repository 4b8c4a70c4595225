/*
 * A RelativeLayout that starts its assigned frame animation each time it is attached to a window,
 * then runs the usual attach handling; CORNER_RADII holds eight equal values.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.RelativeLayout;

public final class AnimatedBackgroundLayout extends RelativeLayout {
    public static final float[] CORNER_RADII = {5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F};
    public AnimationDrawable animation;

    public AnimatedBackgroundLayout(Context context) {
        super(context);
    }

    @Override
    public final void onAttachedToWindow() {
        AnimationDrawable animation = this.animation;
        // The animation field may be left unset, and then attaching only runs the superclass
        // handling.
        if (animation != null) {
            animation.start();
        }
        super.onAttachedToWindow();
    }
}
