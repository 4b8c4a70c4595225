package unnamed;

/**
 * Two positions, start and end, each two floats packed into a long like PackedValue.
 */
public final class Bounds {
    public final long start;
    public final long end;

    public Bounds(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
