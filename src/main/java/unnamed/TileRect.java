package unnamed;

/**
 * A block of desktop grid cells: the anchor cell (row, col) and the span in columns (spanX) and
 * rows (spanY). Instances never change, so the same object may be shared by several items; a
 * resize makes a new one through withSpan or resize.
 * <p>
 * columnSpan, colSpan, width and columns are other names for spanX; rowSpan, height and rows are
 * other names for spanY; column is another name for col. They always hold the same values.
 */
public final class TileRect {

    /**
     * The "no cell" value: an item whose cell is EMPTY has no place on the grid yet.
     */
    public static final TileRect EMPTY = new TileRect(-1, -1, 1, 1);

    public final int row;
    public final int col;
    public final int spanX;
    public final int spanY;

    public final int column;
    public final int columnSpan;
    public final int colSpan;
    public final int rowSpan;
    public final int width;
    public final int height;
    public final int columns;
    public final int rows;

    public TileRect(int row, int col, int spanX, int spanY) {
        this.row = row;
        this.col = col;
        this.spanX = spanX;
        this.spanY = spanY;
        this.column = col;
        this.columnSpan = spanX;
        this.colSpan = spanX;
        this.rowSpan = spanY;
        this.width = spanX;
        this.height = spanY;
        this.columns = spanX;
        this.rows = spanY;
    }

    /**
     * A cell with a non-negative anchor and a span of at least one in each direction.
     */
    public boolean isValid() {
        return row >= 0 && col >= 0 && spanX >= 1 && spanY >= 1;
    }

    /**
     * True when the cell at (row, col) lies inside this block.
     */
    public boolean contains(int row, int col) {
        return row >= this.row && row < this.row + spanY && col >= this.col && col < this.col + spanX;
    }

    /**
     * True when the two blocks share at least one cell. Invalid blocks overlap nothing.
     */
    public boolean overlaps(TileRect other) {
        if (other == null || !isValid() || !other.isValid()) {
            return false;
        }
        return row < other.row + other.spanY && other.row < row + spanY
                && col < other.col + other.spanX && other.col < col + spanX;
    }

    /**
     * The same anchor with another span. Returns this when the span is unchanged.
     */
    public TileRect withSpan(int spanX, int spanY) {
        if (spanX == this.spanX && spanY == this.spanY) {
            return this;
        }
        return new TileRect(row, col, spanX, spanY);
    }

    /**
     * Same as withSpan.
     */
    public TileRect resize(int spanX, int spanY) {
        return withSpan(spanX, spanY);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TileRect)) {
            return false;
        }
        TileRect other = (TileRect) o;
        return row == other.row && col == other.col && spanX == other.spanX && spanY == other.spanY;
    }

    @Override
    public int hashCode() {
        int result = row;
        result = 31 * result + col;
        result = 31 * result + spanX;
        return 31 * result + spanY;
    }

    @Override
    public String toString() {
        return "TileRect(row=" + row + ", col=" + col + ", spanX=" + spanX + ", spanY=" + spanY + ")";
    }
}
