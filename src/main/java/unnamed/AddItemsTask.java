package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

/**
 * Stores desktop items (ViewItems) in ViewItemTable, each under its own parent folder and page at
 * its portrait and landscape positions, then on the main thread reloads the live pages that got
 * items, so they show at once, and hands the stored items (or null when storing failed) to the
 * callback. With skipDuplicates, a widget whose page already holds it
 * is not stored again.
 */
public final class AddItemsTask implements Runnable {
    public final byte kind;
    public final ArrayList items;
    public final MainActivity activity;
    public final CallbackAdapter callback;
    public final boolean skipDuplicates;

    public AddItemsTask(byte kind, ArrayList items, MainActivity activity, CallbackAdapter callback, boolean skipDuplicates) {
        this.kind = kind;
        this.items = items;
        this.activity = activity;
        this.callback = callback;
        this.skipDuplicates = skipDuplicates;
    }

    @Override
    public final void run() {
        ArrayList stored = new ArrayList();
        try {
            ViewItemRepository repository = FileExplorerApp.getInstance().getHomeRepository();
            for (Object object : items) {
                ViewItem item = (ViewItem) object;
                if (skipDuplicates && "AppWidget".equals(item.type)
                        && repository.findItem(item.widgetId, item.pageNo, item.parentFolder, item.isSystemWidget) != null) {
                    continue;
                }
                DesktopItemEntity entity = LauncherUtils2.toEntity(item.parentFolder, item);
                // toEntity leaves the position unset; the item's own position is stored.
                entity.xP = item.xP;
                entity.yP = item.yP;
                entity.xL = item.xL;
                entity.yL = item.yL;
                repository.insertItem(entity);
                stored.add(item);
            }
        } catch (Exception e) {
            ErrorLog.log("AddItemsTask", e);
            stored = null;
        }
        final ArrayList result = stored;
        activity.runOnUi(() -> {
            for (int i = 0; result != null && i < result.size(); i++) {
                HomeScreenView page = activity.getHomeScreenView(((ViewItem) result.get(i)).pageNo);
                if (page != null) {
                    page.runWhenReady(null);
                }
            }
            if (callback != null) {
                callback.onMessage(result);
            }
        });
    }
}
