package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for desktop widgets on the icon grid, and the launcher's settings file.
 * <p>
 * A widget sits at a free pixel position (left, top) with a size in dp; the cells its size
 * covers are its span. Watch faces (the launcher's own clock faces) are grid tiles: they snap to
 * whole cells and keep their shape when resized. Other widgets move freely and are only kept on
 * the page.
 */
public final class TileUtils {

    /**
     * Launcher widgets drawn in a fixed 200 x 65 dp frame; they cannot be resized.
     */
    public static final int[] FIXED_SIZE_WIDGETS = {10001, 10002, 10003};

    /**
     * Widget ids from here on are watch faces built from their stored description.
     */
    public static final int WATCH_FACE_ID_BASE = 1900000000;

    private TileUtils() {
    }

    /**
     * The launcher's settings file (the app's default preferences).
     */
    public static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static Bundle getBundle(String key, Bundle bundle) {
        return bundle.getBundle(key);
    }

    /**
     * Two floats in one long: the first in the high 32 bits, the second in the low 32 bits.
     */
    public static long pack(float first, float second) {
        long high = Float.floatToRawIntBits(first);
        long low = Float.floatToRawIntBits(second);
        return (high << 32) | (low & 0xFFFFFFFFL);
    }

    public static boolean isWatchFace(TileItem item) {
        return item != null && item.isWidget() && !item.hostedWidget && item.widgetId >= WATCH_FACE_ID_BASE;
    }

    /**
     * A widget that snaps to grid cells: a placed watch face.
     */
    public static boolean isGridTile(TileItem item) {
        return isWatchFace(item) && item.hasPosition();
    }

    public static boolean hasValidSize(GridConfig grid) {
        return grid.columns > 0 && grid.rows > 0 && grid.cellWidth > 0 && grid.cellHeight > 0;
    }

    /**
     * Width over height for tiles that keep their shape, or 0 for tiles that resize freely.
     */
    public static float aspectRatio(TileItem item) {
        if (isWatchFace(item) && item.widthDp > 0 && item.heightDp > 0) {
            return item.widthDp / (float) item.heightDp;
        }
        return 0.0F;
    }

    public static boolean isSizeLocked(TileItem item) {
        if (item == null || !item.isWidget() || item.hostedWidget) {
            return false;
        }
        for (int id : FIXED_SIZE_WIDGETS) {
            if (item.widgetId == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the height cannot be dragged on its own: fixed-size widgets, and tiles whose
     * height follows their width.
     */
    public static boolean isHeightLocked(TileItem item) {
        return isSizeLocked(item) || aspectRatio(item) > 0.0F;
    }

    /**
     * A tile that cannot grow downwards and covers one row.
     */
    public static boolean isSingleRow(TileItem item) {
        return !item.verticallyResizable && item.spanY <= 1;
    }

    /**
     * A locked item keeps its place: icons are not pushed away from under it.
     */
    public static boolean isLocked(TileItem item) {
        return item.locked;
    }

    /**
     * Pixel bounds of a widget; a widget without a position sits at 0,0.
     */
    public static Rect boundsOf(TileItem item, float density) {
        int left = item.hasPosition() ? item.left : 0;
        int top = item.hasPosition() ? item.top : 0;
        return new Rect(left, top, left + Math.round(item.widthDp * density), top + Math.round(item.heightDp * density));
    }

    /**
     * Cells covered by the widget's size, at least one each way and not clamped to the grid. n
     * cells with their gaps measure n * cell + (n - 1) * gap, so one gap is added before dividing
     * by the cell pitch, and a part cell counts whole.
     */
    public static int[] spanFor(TileItem item, GridConfig grid, float density) {
        int pitchX = grid.cellWidth + grid.gap;
        int pitchY = grid.cellHeight + grid.gap;
        int width = Math.round(item.widthDp * density);
        int height = Math.round(item.heightDp * density);
        int spanX = pitchX > 0 ? Math.max(1, (int) Math.ceil((width + grid.gap) / (float) pitchX)) : 1;
        int spanY = pitchY > 0 ? Math.max(1, (int) Math.ceil((height + grid.gap) / (float) pitchY)) : 1;
        return new int[]{spanX, spanY};
    }

    /**
     * The cells a placed widget stands on: its span clamped to the grid, anchored at the cell
     * nearest its top-left corner. Null while the grid is empty or the widget has no position.
     */
    public static TileRect toGridRect(TileItem item, GridConfig grid, float density) {
        if (!hasValidSize(grid) || !item.hasPosition()) {
            return null;
        }
        int[] span = spanFor(item, grid, density);
        int spanX = Math.max(1, Math.min(span[0], grid.columns));
        int spanY = Math.max(1, Math.min(span[1], grid.rows));
        int col = Math.round((item.left - grid.offsetX) / (float) (grid.cellWidth + grid.gap));
        int row = Math.round((item.top - grid.offset) / (float) (grid.cellHeight + grid.gap));
        col = Math.max(0, Math.min(grid.columns - spanX, col));
        row = Math.max(0, Math.min(grid.rows - spanY, row));
        return new TileRect(row, col, spanX, spanY);
    }

    public static TileRect findTile(TileItem item, GridConfig grid, float density) {
        return toGridRect(item, grid, density);
    }

    public static TileRect getTargetCells(TileItem item, GridConfig grid, float density) {
        return toGridRect(item, grid, density);
    }

    /**
     * Pixel bounds of spanX by spanY cells anchored at the block's cell.
     */
    public static Rect cellBounds(GridConfig grid, TileRect rect, int spanX, int spanY) {
        Rect out = new Rect();
        grid.getCellRect(rect.row, rect.col, spanX, spanY, out);
        return out;
    }

    /**
     * Clamps a wanted span to the grid. For a tile with a shape (ratio > 0), a clamped axis pulls
     * the other one along so the shape is kept as closely as whole cells allow.
     */
    public static int[] fitSpans(int columns, int rows, float ratio, GridConfig grid) {
        int maxColumns = Math.max(1, grid.columns);
        int maxRows = Math.max(1, grid.rows);
        int spanX = Math.max(1, Math.min(columns, maxColumns));
        int spanY = Math.max(1, Math.min(rows, maxRows));
        if (ratio > 0.0F && (spanX != columns || spanY != rows) && hasValidSize(grid)) {
            int pitchX = grid.cellWidth + grid.gap;
            int pitchY = grid.cellHeight + grid.gap;
            if (spanX != columns) {
                float height = (spanX * grid.cellWidth + (spanX - 1) * grid.gap) / ratio;
                spanY = Math.max(1, Math.min(maxRows, Math.round((height + grid.gap) / pitchY)));
            }
            if (spanY != rows && spanY == maxRows) {
                float width = (spanY * grid.cellHeight + (spanY - 1) * grid.gap) * ratio;
                spanX = Math.max(1, Math.min(spanX, Math.min(maxColumns, Math.round((width + grid.gap) / pitchX))));
            }
        }
        return new int[]{spanX, spanY};
    }

    public static boolean intersectsAny(Rect rect, List rects) {
        for (int i = 0; i < rects.size(); i++) {
            if (Rect.intersects(rect, (Rect) rects.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pixel bounds of every placed widget in the list except one.
     */
    public static ArrayList occupiedBounds(List tiles, TileItem except, GridConfig grid, float density) {
        ArrayList<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < tiles.size(); i++) {
            TileItem tile = (TileItem) tiles.get(i);
            if (tile != except && tile.isWidget() && tile.hasPosition() && tile.hasSize()) {
                bounds.add(boundsOf(tile, density));
            }
        }
        return bounds;
    }

    /**
     * Sets the widget to cover exactly spanX by spanY cells from the target's anchor. Returns
     * whether its position, size or span changed.
     */
    public static boolean applyPlacement(TileItem item, GridConfig grid, TileRect target, int spanX, int spanY,
                                         float density) {
        Rect area = cellBounds(grid, target, spanX, spanY);
        int widthDp = Math.max(1, Math.round(area.width() / density));
        int heightDp = Math.max(1, Math.round(area.height() / density));
        boolean changed = item.left != area.left || item.top != area.top || item.widthDp != widthDp
                || item.heightDp != heightDp || item.spanX != spanX || item.spanY != spanY;
        item.left = area.left;
        item.top = area.top;
        item.widthDp = widthDp;
        item.heightDp = heightDp;
        item.spanX = spanX;
        item.spanY = spanY;
        return changed;
    }

    /**
     * Moves a widget onto a block of cells. Grid tiles take the block's size; other widgets keep
     * their size and are centred on the block, or start at its corner when larger.
     */
    public static void fitToCell(TileItem item, GridConfig grid, TileRect area, int spanX, int spanY, float density) {
        if (isGridTile(item) || isWatchFace(item)) {
            int[] fitted = fitSpans(spanX, spanY, aspectRatio(item), grid);
            applyPlacement(item, grid, area, fitted[0], fitted[1], density);
            return;
        }
        Rect bounds = cellBounds(grid, area, spanX, spanY);
        int width = Math.round(item.widthDp * density);
        int height = Math.round(item.heightDp * density);
        item.left = bounds.left + Math.max(0, (bounds.width() - width) / 2);
        item.top = bounds.top + Math.max(0, (bounds.height() - height) / 2);
        item.spanX = spanX;
        item.spanY = spanY;
        keepOnPage(item, grid, density);
    }

    /**
     * Puts a widget's top-left corner on the cell (row, col) of the grid; used to keep a widget
     * anchored while its size changes. A negative column or row takes the tile's anchor.
     */
    public static void moveToTile(TileItem item, GridConfig grid, TileRect tile, int col, int row, float density) {
        if (!hasValidSize(grid)) {
            return;
        }
        int[] span = spanFor(item, grid, density);
        int spanX = Math.max(1, Math.min(span[0], grid.columns));
        int spanY = Math.max(1, Math.min(span[1], grid.rows));
        int c = col >= 0 ? col : tile.col;
        int r = row >= 0 ? row : tile.row;
        c = Math.max(0, Math.min(grid.columns - spanX, c));
        r = Math.max(0, Math.min(grid.rows - spanY, r));
        Rect bounds = new Rect();
        grid.getCellRect(r, c, spanX, spanY, bounds);
        item.left = bounds.left;
        item.top = bounds.top;
        item.spanX = spanX;
        item.spanY = spanY;
        keepOnPage(item, grid, density);
    }

    /**
     * Pulls a widget back inside the page, keeping its size.
     */
    public static void keepOnPage(TileItem item, GridConfig grid, float density) {
        if (grid.screenWidth <= 0 || grid.screenHeight <= 0 || !item.hasPosition()) {
            return;
        }
        int maxLeft = Math.max(0, grid.screenWidth - Math.round(item.widthDp * density));
        int maxTop = Math.max(0, grid.screenHeight - Math.round(item.heightDp * density));
        item.left = Math.max(0, Math.min(maxLeft, item.left));
        item.top = Math.max(0, Math.min(maxTop, item.top));
    }

    /**
     * A placed widget lies fully on the page, and a grid tile stands exactly on its cells.
     */
    public static boolean isSettled(TileItem item, GridConfig grid, float density) {
        if (!item.hasPosition() || !item.hasSize()) {
            return false;
        }
        Rect bounds = boundsOf(item, density);
        if (grid.screenWidth > 0 && grid.screenHeight > 0
                && (bounds.right > grid.screenWidth || bounds.bottom > grid.screenHeight)) {
            return false;
        }
        if (isWatchFace(item) && hasValidSize(grid)) {
            TileRect cells = toGridRect(item, grid, density);
            return cells != null && grid.matchesPosition(cells, item.left, item.top);
        }
        return true;
    }

    /**
     * Updates every placed widget for the current grid: grid tiles snap to the cells under them,
     * other widgets are kept on the page, and each records the cells it covers.
     */
    public static void layoutWidgets(List items, GridConfig grid, float density) {
        boolean valid = hasValidSize(grid);
        for (int i = 0; i < items.size(); i++) {
            TileItem item = (TileItem) items.get(i);
            if (!item.isWidget() || !item.hasPosition() || !item.hasSize()) {
                continue;
            }
            if (valid && isWatchFace(item)) {
                TileRect cells = toGridRect(item, grid, density);
                if (cells != null) {
                    int[] fitted = fitSpans(cells.spanX, cells.spanY, aspectRatio(item), grid);
                    applyPlacement(item, grid, cells, fitted[0], fitted[1], density);
                    keepOnPage(item, grid, density);
                    continue;
                }
            }
            keepOnPage(item, grid, density);
            if (valid) {
                int[] span = spanFor(item, grid, density);
                item.spanX = Math.min(span[0], grid.columns);
                item.spanY = Math.min(span[1], grid.rows);
            }
        }
    }

    public static void scaleToGrid(ArrayList items, GridConfig grid, float density) {
        layoutWidgets(items, grid, density);
    }

    public static void balance(ArrayList items, GridConfig grid, float density) {
        layoutWidgets(items, grid, density);
    }

    /**
     * Finds the widget a place on the grid: the anchor nearest its current corner whose cells are
     * clear of other widgets, preferring cells clear of icons too. Returns whether it moved; false
     * when no place is clear of other widgets.
     */
    public static boolean placeWidget(TileItem item, List items, GridConfig grid, float density) {
        if (!hasValidSize(grid)) {
            return false;
        }
        int rows = grid.rows;
        int cols = grid.columns;
        int[] span = spanFor(item, grid, density);
        int spanX = Math.max(1, Math.min(span[0], cols));
        int spanY = Math.max(1, Math.min(span[1], rows));
        boolean[][] widgets = new boolean[rows][cols];
        boolean[][] icons = new boolean[rows][cols];
        for (int i = 0; i < items.size(); i++) {
            TileItem other = (TileItem) items.get(i);
            if (other == item || other.isEmpty()) {
                continue;
            }
            if (other.isWidget()) {
                TileRect cells = toGridRect(other, grid, density);
                if (cells != null) {
                    mark(widgets, cells);
                }
            } else if (other.cell.isValid() && grid.isInside(other.cell)) {
                mark(icons, other.cell);
            }
        }
        TileRect current = toGridRect(item, grid, density);
        int fromRow = current != null ? current.row : 0;
        int fromCol = current != null ? current.col : 0;
        TileRect best = null;
        int bestScore = Integer.MAX_VALUE;
        for (int row = 0; row + spanY <= rows; row++) {
            for (int col = 0; col + spanX <= cols; col++) {
                TileRect candidate = new TileRect(row, col, spanX, spanY);
                if (isMarked(widgets, candidate)) {
                    continue;
                }
                // Covering icons costs more than any distance on the grid.
                int score = Math.abs(row - fromRow) + Math.abs(col - fromCol)
                        + (isMarked(icons, candidate) ? rows + cols : 0);
                if (score < bestScore) {
                    bestScore = score;
                    best = candidate;
                }
            }
        }
        if (best == null) {
            keepOnPage(item, grid, density);
            return false;
        }
        int oldLeft = item.left;
        int oldTop = item.top;
        fitToCell(item, grid, best, spanX, spanY, density);
        return oldLeft != item.left || oldTop != item.top;
    }

    private static void mark(boolean[][] grid, TileRect cells) {
        for (int y = cells.row; y < cells.row + cells.spanY && y < grid.length; y++) {
            for (int x = cells.col; x < cells.col + cells.spanX && x < grid[y].length; x++) {
                if (y >= 0 && x >= 0) {
                    grid[y][x] = true;
                }
            }
        }
    }

    private static boolean isMarked(boolean[][] grid, TileRect cells) {
        for (int y = cells.row; y < cells.row + cells.spanY; y++) {
            for (int x = cells.col; x < cells.col + cells.spanX; x++) {
                if (grid[y][x]) {
                    return true;
                }
            }
        }
        return false;
    }
}
