package unnamed;

import android.text.StaticLayout;

/**
 * The StaticLayout.Builder settings that exist from API 28.
 */
public final class LayoutApi28 {
    private LayoutApi28() {
    }

    /** Lines take the ascent and descent of fallback fonts into account. */
    public static void apply(StaticLayout.Builder builder) {
        builder.setUseLineSpacingFromFallbacks(true);
    }
}
