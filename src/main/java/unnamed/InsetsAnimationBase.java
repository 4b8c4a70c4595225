package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Insets animation below API 30, where the platform has none: the launcher keeps its values.
 */
public final class InsetsAnimationBase extends InsetsAnimationImpl {
    /** The curve of the system bars' show and hide animations. */
    public static final PathInterpolator DEFAULT_INTERPOLATOR = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);

    public InsetsAnimationBase(int typeMask, Interpolator interpolator, long durationMillis) {
        super(typeMask, interpolator, durationMillis);
    }
}
