package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.calroro.w10launcher.home.HomeScreenView;

import java.util.ArrayList;

/**
 * Puts an icon dragged from one desktop page onto another page, at the cell under the point
 * (centerX, centerY) of the target page. The icon's old cell already holds an empty slot
 * (placeholder); the empty slot the icon takes on the target page moves to that old cell, so both
 * pages keep their slots. Without room on the target page the icon goes back to its old cell.
 */
public final class PendingAddRunnable implements Runnable {
    public final PermissionDialogTask pagerHost;
    public final HomeScreenView targetPage;
    public final float centerX;
    public final float centerY;
    public final TileItem item;
    public final TileItem placeholder;
    public final TileRect oldCell;
    public final boolean hasFloating;
    public final Rect floating;
    public final int pageIndex;

    public PendingAddRunnable(PermissionDialogTask pagerHost, HomeScreenView targetPage, float centerX, float centerY,
                              TileItem item, TileItem placeholder, TileRect oldCell, boolean hasFloating, Rect floating,
                              int pageIndex) {
        this.pagerHost = pagerHost;
        this.targetPage = targetPage;
        this.centerX = centerX;
        this.centerY = centerY;
        this.item = item;
        this.placeholder = placeholder;
        this.oldCell = oldCell;
        this.hasFloating = hasFloating;
        this.floating = floating;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        HomeScreenView source = (HomeScreenView) pagerHost.sourcePage;
        TileItem item = this.item;
        TileRect span = item.cell;
        TileRect cell = targetPage.getGrid().cellAtPoint(centerX, centerY, span.spanX, span.spanY);
        int sourcePage = item.page;
        TileItem slot = cell.isValid() ? targetPage.placeItem(cell, item) : null;
        if (!targetPage.items.contains(item)) {
            // No room: the icon takes its old cell back from the placeholder.
            int index = source.items.indexOf(placeholder);
            item.cell = oldCell;
            item.page = sourcePage;
            if (index >= 0) {
                source.items.set(index, item);
            } else {
                source.items.add(item);
            }
            source.sortItems();
            source.rebuildViews();
            View view = source.viewFor(item);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            if (hasFloating) {
                source.animateTo(item, floating);
            }
            return;
        }
        item.page = pageIndex;
        ArrayList<TileItem> moved = new ArrayList<>(1);
        moved.add(item);
        HomeGridUtils.savePagePositions(targetPage, moved);
        if (hasFloating) {
            targetPage.animateTo(item, floating);
        }
        if (slot != null) {
            // The slot the icon replaced keeps its row and takes the icon's old cell.
            int index = source.items.indexOf(placeholder);
            if (index >= 0) {
                slot.cell = placeholder.cell;
                slot.page = source.getPage();
                source.items.set(index, slot);
                source.sortItems();
                source.requestLayout();
                ArrayList<TileItem> vacated = new ArrayList<>(1);
                vacated.add(slot);
                HomeGridUtils.savePagePositions(source, vacated);
            }
        }
    }
}
