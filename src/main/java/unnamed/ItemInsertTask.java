package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * Stores a desktop item row off the main thread (see LauncherUtils2.addItemInBackground): a new
 * row gets its id from the insert; an entity with the id of an empty slot's row (the slot the
 * item took on its page) is written over that row, keeping the slot's cell. A failure is logged.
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
            ViewItemRepository repository = FileExplorerApp.getInstance().getViewItemRepository();
            java.util.List slot = entity.id > 0 ? repository.getItemsById(entity.id) : java.util.Collections.emptyList();
            if (slot.isEmpty()) {
                entity.id = (int) repository.insertItem(entity);
                return;
            }
            DesktopItemEntity old = (DesktopItemEntity) slot.get(0);
            entity.xP = old.xP;
            entity.yP = old.yP;
            entity.xL = old.xL;
            entity.yL = old.yL;
            repository.updateEntity(entity);
        } catch (Exception e) {
            ErrorLog.log("MainActivity", e);
        }
    }
}
