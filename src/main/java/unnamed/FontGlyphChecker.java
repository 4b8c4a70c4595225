package unnamed;

import android.graphics.Paint;

/**
 * Asks a paint whether its font has a glyph for a string.
 */
public final class FontGlyphChecker {
    public static final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<>();
    public final Paint paint;

    public FontGlyphChecker(Paint paint) {
        this.paint = paint;
    }
}
