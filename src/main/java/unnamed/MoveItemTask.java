package unnamed;

import android.graphics.Rect;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Stores an item's move to a cell of another page: the item (id) goes to toPage at toRect, the
 * item it swaps with (targetId, -1 for none) to fromPage at fromRect. An app group that changes
 * page takes the items stored in it along. Both pages then reload on the UI thread.
 */
public final class MoveItemTask implements Runnable {
    public final String groupName;
    public final MainActivity activity;
    public final TileItem item;
    public final long id;
    public final int toPage;
    public final int fromPage;
    public final Rect fromRect;
    public final boolean portrait;
    public final long targetId;
    public final Rect toRect;
    public final String parentFolder;
    public final TileItem targetItem;

    public MoveItemTask(String groupName, MainActivity activity, TileItem item, long id, int toPage, int fromPage, Rect fromRect,
                        boolean portrait, long targetId, Rect toRect, String parentFolder, TileItem targetItem) {
        this.groupName = groupName;
        this.activity = activity;
        this.item = item;
        this.id = id;
        this.toPage = toPage;
        this.fromPage = fromPage;
        this.fromRect = fromRect;
        this.portrait = portrait;
        this.targetId = targetId;
        this.toRect = toRect;
        this.parentFolder = parentFolder;
        this.targetItem = targetItem;
    }

    @Override
    public final void run() {
        synchronized (HomeGridUtils.lock) {
            // updateItemPage skips negative ids, so a move without a swap writes one row.
            HomeGridUtils.updateItemPage(id, toPage, toRect.left, toRect.top, portrait);
            HomeGridUtils.updateItemPage(targetId, fromPage, fromRect.left, fromRect.top, portrait);
            if (groupName != null) {
                HomeGridUtils.propagatePageChange(FileExplorerApp.getInstance().getRepository(), groupName, fromPage, toPage, 0);
            }
        }
        activity.runOnUiThread(() -> {
            item.page = toPage;
            if (targetItem != null) {
                targetItem.page = fromPage;
            }
            // Pages of the "Desktop" level reload from the database; pages not live in the pager
            // load when they are shown.
            HomeScreenView from = activity.getHomeScreenView(fromPage);
            if (from != null) {
                from.runWhenReady(null);
            }
            HomeScreenView to = activity.getHomeScreenView(toPage);
            if (to != null && to != from) {
                to.runWhenReady(null);
            }
        });
    }
}
