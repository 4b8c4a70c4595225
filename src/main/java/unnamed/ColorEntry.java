package unnamed;

/**
 * One colour of a set of colours.
 */
public final class ColorEntry {
    public final int color;

    public ColorEntry(int color) {
        this.color = color;
    }
}
