package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Work put off until later, chosen by kind:
 * 9 a page load asked for before the page was sized, asked for again (target page, first the
 * activity, second the action to run after the load);
 * 12 the size of a resized app widget, passed to the widget once resizing pauses (target the
 * widget manager, first the item, second its view);
 * 17 an icon moved from the desktop to the taskbar, stored off the main thread (target the
 * activity, first the desktop item, second a snapshot of the taskbar list);
 * 14 a JSON string stored by JsonCache.store, written to its cache file off the main thread
 * (target the application context, first the key, second the value).
 */
public final class DeferredAction implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public DeferredAction(Object target, Object first, Object second, byte kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                ((HomeScreenView) target).postAfterLoad((Activity) first, (Runnable) second);
                return;
            case 12:
                HomeWidgetManager.applyWidgetSize((TileItem) first, (View) second);
                return;
            case 17: {
                // The icon leaves the desktop table; taskbar entries that were never stored (id 0)
                // are added to the taskbar table, then the taskbar is read back so they carry their ids.
                try {
                    FileExplorerApp.getInstance().getViewItemRepository().removeItemFromDb((ViewItem) first);
                } catch (Exception e) {
                    Log.e("HomeScreen", "could not remove the desktop item moved to the taskbar", e);
                }
                List entries = (List) second;
                ArrayList<AppLockEntity> added = new ArrayList<>();
                for (int i = 0; i < entries.size(); i++) {
                    AppLockEntity entry = (AppLockEntity) entries.get(i);
                    if (entry.id == 0) {
                        added.add(entry);
                    }
                }
                if (!added.isEmpty()) {
                    MultiRoleHolder dao = FileExplorerApp.getDatabase().getTaskBarAppDao();
                    ((BaseDatabase) dao.primary).performBlocking(false, true, (SuspendFunction) new DaoBatchAction(dao, added, (byte) 29));
                    ((MainActivity) target).setupTaskbarItems();
                }
                return;
            }
            case 14:
                JsonCache.saveToFile((Context) target, (String) first, (String) second);
                return;
            default:
                Log.w("DeferredAction", "No action for kind " + kind);
        }
    }
}
