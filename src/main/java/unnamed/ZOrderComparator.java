package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

import java.util.Comparator;

/**
 * Orders the items of a desktop page. Kind 1 is the page's list and stacking order: empty slots
 * first, then icons, then widgets, each in grid order (row by row), items without a cell last.
 * Kind 0 is the order in which displaced icons look for a new cell: the biggest first, since they
 * are the hardest to fit, then in grid order.
 */
public final class ZOrderComparator implements Comparator<TileItem> {
    public final HomeScreenView page;
    public final byte kind;

    public ZOrderComparator(HomeScreenView page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    public static int layer(TileItem item) {
        if (item.isEmpty()) {
            return 0;
        }
        return TileItem.isWidgetType(item.type) ? 2 : 1;
    }

    public int gridIndex(TileItem item) {
        TileRect cell = item.cell;
        if (!cell.isValid()) {
            return Integer.MAX_VALUE;
        }
        return cell.row * Math.max(1, page.grid.columns) + cell.col;
    }

    @Override
    public int compare(TileItem a, TileItem b) {
        int result;
        if (kind == 0) {
            result = Integer.compare(b.cell.spanX * b.cell.spanY, a.cell.spanX * a.cell.spanY);
        } else {
            result = Integer.compare(layer(a), layer(b));
        }
        if (result != 0) {
            return result;
        }
        result = Integer.compare(gridIndex(a), gridIndex(b));
        return result != 0 ? result : Long.compare(a.id, b.id);
    }
}
