package unnamed;

/**
 * Converts dp values to whole pixels for the current screen.
 */
public interface PixelDensity {
    int roundToPx(float dp);
}
