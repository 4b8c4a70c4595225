/*
 * Checks the desktop page's stored rows and inserts the item while holding HomeGridUtils.lock,
 * then moves to the UI thread with the outcome. There a message, if any, is shown first. An added
 * item is then placed, its position saved, and dropCallback told. resultCallback hears last, in
 * every case.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.home.HomeScreenView;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds an item dropped onto a desktop page at a point: it is stored unless the page already shows
 * the same app, then placed in the cell under the point on the UI thread. The result callback
 * learns whether it was added.
 */
public final class DropTask implements Runnable {
    public final int page;
    public final Activity activity;
    public final ViewItem item;
    public final ResultCallback resultCallback;
    public final HomeScreenView homeScreenView;
    public final float x;
    public final float y;
    public final DropCallback dropCallback;

    public DropTask(int page, Activity activity, ViewItem item, ResultCallback resultCallback, HomeScreenView homeScreenView,
                    float x, float y, DropCallback dropCallback) {
        this.page = page;
        this.activity = activity;
        this.item = item;
        this.resultCallback = resultCallback;
        this.homeScreenView = homeScreenView;
        this.x = x;
        this.y = y;
        this.dropCallback = dropCallback;
    }

    @Override
    public final void run() {
        // 0 means no message to show.
        int messageId = 0;
        boolean added = false;
        // The duplicate check and the insert run together under the lock, so two drops of the same
        // app on one page cannot both pass the check.
        synchronized (HomeGridUtils.lock) {
            try {
                ViewItemRepository repository = FileExplorerApp.getInstance().getRepository();
                List rows = repository.getItemsByPageAndName(page, "Desktop");
                for (int i = 0; i < rows.size(); i++) {
                    // The scan stops at the first stored row that matches the item.
                    if (LauncherUtils2.isSameItem(activity, (DesktopItemEntity) rows.get(i), item)) {
                        messageId = R.string.Shortcut_already_present;
                        break;
                    }
                }
                if (messageId == 0) {
                    // parentFolder is set before the entity is built, so the stored row belongs to
                    // the desktop and its id comes back into mID.
                    item.parentFolder = "Desktop";
                    item.mID = (int) repository.insertItem(LauncherUtils2.toEntity("Desktop", item));
                    added = true;
                }
            } catch (Exception e) {
                Log.e("HomeRepository", "could not add the dropped item", e);
                messageId = R.string.something_went_wrong;
            }
        }
        // Copied into final locals for the UI-thread lambda.
        final int message = messageId;
        final boolean result = added;
        activity.runOnUiThread(() -> {
            if (message != 0) {
                ToastUtils.makeText(activity, message, 0).show();
            }
            if (result) {
                TileItem tile = TileItem.fromViewItem(item);
                // placeItem falls back to the first free slot when the cell is taken.
                homeScreenView.placeItem(homeScreenView.getGrid().cellUnder(x, y), tile);
                // Only the new tile's position is saved, not the whole page.
                ArrayList placed = new ArrayList(1);
                placed.add(tile);
                HomeGridUtils.savePagePositions(homeScreenView, placed);
                if (dropCallback != null) {
                    dropCallback.onDropped(tile);
                }
            }
            // Called after placement, with false on a duplicate or a failure.
            if (resultCallback != null) {
                resultCallback.onResult(result);
            }
        });
    }
}
