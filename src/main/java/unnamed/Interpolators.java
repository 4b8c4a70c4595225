package unnamed;

import android.view.animation.PathInterpolator;

/**
 * Shared animation curves.
 */
public final class Interpolators {
    /** The standard ease-in-out curve. */
    public static final PathInterpolator DEFAULT = new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);

    private Interpolators() {
    }
}
