package unnamed;

/**
 * The least number of columns of a staggered grid.
 */
public final class ColumnSpec {
    public final int columns;

    public ColumnSpec(int columns) {
        this.columns = columns;
    }
}
