package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * Stores a new desktop item row off the main thread (see LauncherUtils2.addItemInBackground);
 * the row gets its id from the insert. A failed insert is logged.
 */
public final class ItemInsertTask implements Runnable {
    public final byte kind;
    public final DesktopItemEntity entity;
    public final MainActivity activity;
    public final boolean flag;

    public ItemInsertTask(byte kind, DesktopItemEntity entity, MainActivity activity, boolean flag) {
        this.kind = kind;
        this.entity = entity;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void run() {
        try {
            entity.id = (int) FileExplorerApp.getInstance().getViewItemRepository().insertItem(entity);
        } catch (Exception e) {
            ErrorLog.log("MainActivity", e);
        }
    }
}
