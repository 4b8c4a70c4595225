package unnamed;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

/** Picks a tile color for an icon: its dominant color, or one of the 15 palette colors. */
public final class ColorExtractor {
    /** The fallback tile colors. */
    public static final int[] PALETTE = {
            0xFF0078D7, 0xFF00B294, 0xFF2D7D9A, 0xFF881798, 0xFFE81123,
            0xFFFF8C00, 0xFF107C10, 0xFF5C2D91, 0xFF0063B1, 0xFFC30052,
            0xFF498205, 0xFF8764B8, 0xFFCA5010, 0xFF038387, 0xFF744DA9};

    private ColorExtractor() {
    }

    /** The bitmap's dominant opaque color, or null when it has none (e.g. a fully transparent icon). */
    public static Integer dominantColor(Bitmap bitmap) {
        Palette palette = Palette.from(bitmap).generate();
        Palette.Swatch swatch = palette.getDominantSwatch();
        if (swatch == null) {
            return null;
        }
        return swatch.getRgb() | 0xFF000000;
    }
}
