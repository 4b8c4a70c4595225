package unnamed;

/**
 * Places children along a row: getSpacing is the gap between them, arrange writes their positions.
 */
public interface HorizontalArrangement {
    float getSpacing();

    void arrange(PixelDensity density, int totalSize, int[] sizes, TextDirection layoutDirection, int[] outPositions);
}
