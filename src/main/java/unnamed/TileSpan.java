package unnamed;

/**
 * A run of positions from start (inclusive) to end (exclusive); SortComparator type 9 puts the
 * shorter runs first.
 */
public class TileSpan {
    public final int start;
    public final int end;

    public TileSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
