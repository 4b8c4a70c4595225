package unnamed;

/**
 * The state of one PGS display set while its sections are read: plane size, bitmap position and
 * size, the palette, and the run-length coded bitmap data gathered from object sections.
 */
public final class CueBuilder {
    public final ByteReader bitmapData = new ByteReader();
    public final int[] colors = new int[256];
    public boolean colorsSet;
    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;
}
