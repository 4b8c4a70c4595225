/*
 * Background task that loads the "Locked Apps" entries (type 0) or the "Hidden Apps" entries (any
 * other type) from the item DAO. It deletes app-icon entries that LauncherUtils2 reports as
 * unavailable, re-reads the group if anything was deleted, converts the entries to ViewItems and
 * posts the list to the callback on the UI thread. Both branches run the same steps in the same
 * order.
 */
package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.FileExplorerApp;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;

public final class LoadAppListTask implements Runnable {
    /**
     * Chooses the group: 0 for locked apps, every other value for hidden apps.
     */
    public final byte type;
    public final LauncherCallback callback;
    public final Activity activity;

    public LoadAppListTask(Activity activity, LauncherCallback callback, byte type) {
        this.type = type;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        byte b = type;
        Activity activity = this.activity;
        switch (b) {
            case 0:
                List lockedItems = FileExplorerApp.getInstance().getItemDao().getItemsByName("Locked Apps");
                int i = 0;
                boolean removed = false;
                if (lockedItems != null) {
                    // Drop entries whose apps are no longer installed
                    for (int size = lockedItems.size() - 1; size >= 0; size--) {
                        // Only "AppIcon" entries are checked; other item types stay even when
                        // unavailable.
                        if (((DesktopItemEntity) lockedItems.get(size)).type.equals("AppIcon") && !LauncherUtils2.isItemAvailable(activity, (DesktopItemEntity) lockedItems.get(size))) {
                            ViewItem item = LauncherUtils2.toViewItem((DesktopItemEntity) lockedItems.get(size));
                            FileExplorerApp.getInstance().getItemDao().removeItemFromDb(item);
                            removed = true;
                        }
                    }
                }
                // After deletions the group is read again so that the posted list matches the
                // database; clear() on the old list needs a list that supports removal.
                if (removed) {
                    lockedItems.clear();
                    lockedItems = FileExplorerApp.getInstance().getItemDao().getItemsByName("Locked Apps");
                }
                // When the DAO returns null an empty list is still built and posted, so the
                // callback gets a non-null list.
                ArrayList arrayList = new ArrayList();
                if (lockedItems != null) {
                    while (i < lockedItems.size()) {
                        arrayList.add(LauncherUtils2.toViewItem((DesktopItemEntity) lockedItems.get(i)));
                        i++;
                    }
                }
                // Delivery happens on the UI thread through ResultRunnable with code 7, the same
                // code the hidden-apps branch uses.
                activity.runOnUiThread(new ResultRunnable(this.callback, arrayList, (byte) 7));
                return;
            default:
                // Same steps as the locked-apps branch, applied to the "Hidden Apps" group.
                List hiddenItems = FileExplorerApp.getInstance().getItemDao().getItemsByName("Hidden Apps");
                int i2 = 0;
                boolean removed2 = false;
                if (hiddenItems != null) {
                    // Walks from the last index down; deletion goes through the DAO, and the
                    // in-memory list stays untouched until the re-read.
                    for (int size2 = hiddenItems.size() - 1; size2 >= 0; size2--) {
                        if (((DesktopItemEntity) hiddenItems.get(size2)).type.equals("AppIcon") && !LauncherUtils2.isItemAvailable(activity, (DesktopItemEntity) hiddenItems.get(size2))) {
                            ViewItem item2 = LauncherUtils2.toViewItem((DesktopItemEntity) hiddenItems.get(size2));
                            FileExplorerApp.getInstance().getItemDao().removeItemFromDb(item2);
                            removed2 = true;
                        }
                    }
                }
                if (removed2) {
                    hiddenItems.clear();
                    hiddenItems = FileExplorerApp.getInstance().getItemDao().getItemsByName("Hidden Apps");
                }
                ArrayList arrayList2 = new ArrayList();
                if (hiddenItems != null) {
                    while (i2 < hiddenItems.size()) {
                        arrayList2.add(LauncherUtils2.toViewItem((DesktopItemEntity) hiddenItems.get(i2)));
                        i2++;
                    }
                }
                activity.runOnUiThread(new ResultRunnable(this.callback, arrayList2, (byte) 7));
                return;
        }
    }
}
