package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Geometry of one desktop page's icon grid: how many columns and rows fit the page, the cell
 * size, the gap between cells and where the grid starts, plus the icon and label sizes used in a
 * cell. Cells are numbered column by column (top to bottom, then the next column to the right),
 * the order in which a desktop fills with icons.
 * <p>
 * The column count comes from the launcher setting (LauncherUtils.getGridColumns); 0 there means
 * as many columns as fit. resize recomputes everything for a page size and reports whether the
 * layout changed. cellGap and spacing are other names for gap, columnCount and rowCount for
 * columns and rows; they are always set together.
 */
public final class GridConfig {

    /** Natural cell width and height in dp: a 48 dp icon with a two-line label under it. */
    public static final int CELL_WIDTH_DP = 78;
    public static final int CELL_HEIGHT_DP = 92;
    public static final int ICON_SIZE_DP = 48;

    public float density;
    public int columnSetting;
    /** Row height forced by setRowHeight, in pixels; 0 means the natural height. */
    public int fixedRowHeight;

    public int columns;
    public int rows;
    public int columnCount;
    public int rowCount;
    public int cellWidth;
    public int cellHeight;
    public int gap;
    public int cellGap;
    public int spacing;
    /** Space kept free around the grid, in pixels. */
    public int padding;
    /** Left and top pixel of the first cell. */
    public int offsetX;
    public int offset;
    public int screenWidth;
    public int screenHeight;

    public int iconSize;
    public int iconTop;
    public int topPadding;
    public int bottomPadding;
    public float labelTextSize;
    /** True when a cell is too short for icon and label; tiles then show the icon only. */
    public boolean hideLabels;
    /** Threads used to load the page's icons. */
    public int threadCount;

    public GridConfig(Context context) {
        reload(context);
    }

    /**
     * Reads density and the column setting again and drops a forced row height. The grid itself
     * changes on the next resize.
     */
    public void reload(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0F, metrics);
        int setting;
        try {
            setting = LauncherUtils.getGridColumns(context);
        } catch (RuntimeException e) {
            setting = 0;
        }
        columnSetting = Math.max(0, setting);
        fixedRowHeight = 0;
        threadCount = Math.max(1, Math.min(4, Runtime.getRuntime().availableProcessors() - 1));
    }

    /**
     * Pixels for a size in dp at the grid's density.
     */
    public int computeSpacing(int dp) {
        return Math.round(dp * density);
    }

    public void setRowHeight(int rowHeight) {
        fixedRowHeight = Math.max(0, rowHeight);
    }

    /**
     * Lays the grid out for a page of width by height pixels. Returns true when the column or row
     * count, the cell size or the grid's position changed.
     */
    public boolean resize(int width, int height) {
        int oldColumns = columns;
        int oldRows = rows;
        int oldCellWidth = cellWidth;
        int oldCellHeight = cellHeight;
        int oldOffsetX = offsetX;
        int oldOffset = offset;
        screenWidth = Math.max(0, width);
        screenHeight = Math.max(0, height);
        padding = computeSpacing(8);
        int space = computeSpacing(4);
        int usableWidth = screenWidth - 2 * padding;
        int usableHeight = screenHeight - 2 * padding;
        if (usableWidth <= 0 || usableHeight <= 0) {
            setCounts(0, 0);
            cellWidth = 0;
            cellHeight = 0;
            setGap(space);
            offsetX = padding;
            offset = padding;
        } else {
            int cols = columnSetting > 0 ? columnSetting : Math.max(2, usableWidth / computeSpacing(CELL_WIDTH_DP));
            int width1 = Math.max(1, (usableWidth - (cols - 1) * space) / cols);
            int height1 = fixedRowHeight > 0 ? fixedRowHeight : computeSpacing(CELL_HEIGHT_DP);
            int rowCount1 = Math.max(1, (usableHeight + space) / (height1 + space));
            setCounts(cols, rowCount1);
            setGap(space);
            cellWidth = width1;
            cellHeight = height1;
            int gridWidth = cols * width1 + (cols - 1) * space;
            offsetX = padding + Math.max(0, (usableWidth - gridWidth) / 2);
            offset = padding;
        }
        topPadding = computeSpacing(6);
        bottomPadding = computeSpacing(4);
        int labelHeight = Math.round(labelTextSize * 1.25F) + computeSpacing(4);
        int icon = computeSpacing(ICON_SIZE_DP);
        if (cellWidth > 0) {
            icon = Math.min(icon, cellWidth - computeSpacing(12));
        }
        if (cellHeight > 0) {
            icon = Math.min(icon, cellHeight - topPadding - bottomPadding);
        }
        iconSize = Math.max(computeSpacing(16), icon);
        hideLabels = cellHeight > 0 && topPadding + iconSize + labelHeight + bottomPadding > cellHeight;
        if (hideLabels) {
            topPadding = Math.max(computeSpacing(2), (cellHeight - iconSize) / 2);
        }
        iconTop = topPadding;
        return oldColumns != columns || oldRows != rows || oldCellWidth != cellWidth
                || oldCellHeight != cellHeight || oldOffsetX != offsetX || oldOffset != offset;
    }

    /**
     * Same as resize.
     */
    public boolean recalculate(int width, int height) {
        return resize(width, height);
    }

    private void setCounts(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
        this.columnCount = columns;
        this.rowCount = rows;
    }

    private void setGap(int gap) {
        this.gap = gap;
        this.cellGap = gap;
        this.spacing = gap;
    }

    public int cellCount() {
        return Math.max(0, columns) * Math.max(0, rows);
    }

    public int capacity() {
        return cellCount();
    }

    /**
     * The single cell at a position in fill order, or TileRect.EMPTY past the end.
     */
    public TileRect cellAt(int index) {
        if (index < 0 || index >= cellCount()) {
            return TileRect.EMPTY;
        }
        return new TileRect(index % rows, index / rows, 1, 1);
    }

    public TileRect tileByIndex(int index) {
        return cellAt(index);
    }

    /**
     * Fill-order position of a block's anchor cell, or -1 when the anchor is off the grid.
     */
    public int indexOf(TileRect rect) {
        if (rect == null || rect.row < 0 || rect.col < 0 || rect.row >= rows || rect.col >= columns) {
            return -1;
        }
        return rect.col * rows + rect.row;
    }

    /**
     * True when the whole block lies on the grid.
     */
    public boolean isInside(TileRect rect) {
        return rect != null && rect.isValid() && rect.row + rect.spanY <= rows && rect.col + rect.spanX <= columns;
    }

    public boolean fits(TileRect rect) {
        return isInside(rect);
    }

    public int pitchX() {
        return cellWidth + gap;
    }

    public int pitchY() {
        return cellHeight + gap;
    }

    /**
     * Pixel bounds of spanX by spanY cells from (row, col), gaps between them included.
     */
    public void getCellRect(int row, int col, int spanX, int spanY, Rect out) {
        int left = offsetX + col * pitchX();
        int top = offset + row * pitchY();
        int sx = Math.max(1, spanX);
        int sy = Math.max(1, spanY);
        out.set(left, top, left + sx * cellWidth + (sx - 1) * gap, top + sy * cellHeight + (sy - 1) * gap);
    }

    /**
     * Pixel bounds of a block.
     */
    public void toRect(TileRect rect, Rect out) {
        getCellRect(rect.row, rect.col, rect.spanX, rect.spanY, out);
    }

    public void getCellRect(TileRect rect, Rect out) {
        toRect(rect, out);
    }

    public void cellToRect(TileRect rect, Rect out) {
        toRect(rect, out);
    }

    public void getTileBounds(TileRect rect, Rect out) {
        toRect(rect, out);
    }

    /**
     * The single cell under a pixel, clamped onto the grid; TileRect.EMPTY while the grid is
     * empty.
     */
    public TileRect cellUnder(float x, float y) {
        if (columns <= 0 || rows <= 0) {
            return TileRect.EMPTY;
        }
        int col = (int) Math.floor((x - offsetX) / (float) Math.max(1, pitchX()));
        int row = (int) Math.floor((y - offset) / (float) Math.max(1, pitchY()));
        col = Math.max(0, Math.min(columns - 1, col));
        row = Math.max(0, Math.min(rows - 1, row));
        return new TileRect(row, col, 1, 1);
    }

    /**
     * The anchor for a spanX by spanY block centred on a pixel: the block whose centre is nearest
     * to the point, kept on the grid. The span is clamped to the grid size.
     */
    public TileRect cellAtPoint(float x, float y, int spanX, int spanY) {
        if (columns <= 0 || rows <= 0) {
            return TileRect.EMPTY;
        }
        int sx = Math.max(1, Math.min(spanX, columns));
        int sy = Math.max(1, Math.min(spanY, rows));
        float blockWidth = sx * cellWidth + (sx - 1) * gap;
        float blockHeight = sy * cellHeight + (sy - 1) * gap;
        int col = Math.round((x - offsetX - blockWidth / 2.0F) / Math.max(1, pitchX()));
        int row = Math.round((y - offset - blockHeight / 2.0F) / Math.max(1, pitchY()));
        col = Math.max(0, Math.min(columns - sx, col));
        row = Math.max(0, Math.min(rows - sy, row));
        return new TileRect(row, col, sx, sy);
    }

    /**
     * The cell whose top-left pixel is nearest to (x, y), or null when that is off the grid.
     */
    public TileRect tileAt(int x, int y) {
        if (columns <= 0 || rows <= 0) {
            return null;
        }
        int col = Math.round((x - offsetX) / (float) Math.max(1, pitchX()));
        int row = Math.round((y - offset) / (float) Math.max(1, pitchY()));
        if (col < 0 || row < 0 || col >= columns || row >= rows) {
            return null;
        }
        return new TileRect(row, col, 1, 1);
    }

    /**
     * The cell that starts at (x, y), allowing a quarter cell of difference, or null.
     */
    public TileRect findTile(int x, int y) {
        TileRect cell = tileAt(x, y);
        if (cell == null) {
            return null;
        }
        Rect bounds = new Rect();
        toRect(cell, bounds);
        if (Math.abs(bounds.left - x) > Math.max(gap, cellWidth / 4)
                || Math.abs(bounds.top - y) > Math.max(gap, cellHeight / 4)) {
            return null;
        }
        return cell;
    }

    /**
     * True when the block's top-left pixel is (x, y), give or take a pixel of rounding: the
     * stored position still names this cell.
     */
    public boolean matchesPosition(TileRect rect, int x, int y) {
        if (rect == null || !rect.isValid()) {
            return false;
        }
        Rect bounds = new Rect();
        toRect(rect, bounds);
        return Math.abs(bounds.left - x) <= 1 && Math.abs(bounds.top - y) <= 1;
    }

    public boolean canPlaceAt(TileRect rect, int x, int y) {
        return matchesPosition(rect, x, y);
    }

    @Override
    public String toString() {
        return "GridConfig(" + columns + "x" + rows + ", cell " + cellWidth + "x" + cellHeight + ", gap " + gap + ")";
    }
}
