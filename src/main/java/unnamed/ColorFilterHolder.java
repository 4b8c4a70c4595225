package unnamed;

import android.graphics.ColorFilter;

/**
 * Wraps the platform ColorFilter that a paint applies.
 */
public final class ColorFilterHolder {
    public final ColorFilter colorFilter;

    public ColorFilterHolder(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }
}
