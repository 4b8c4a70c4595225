package unnamed;

/**
 * Node bounds, two longs per node: left and top in the high and low halves of the first, right
 * and bottom in the second.
 */
public final class BoundsTable {
    public long[] data = new long[0];
}
