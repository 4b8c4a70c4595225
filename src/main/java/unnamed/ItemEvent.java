package unnamed;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.List;

/**
 * Posted (on Dispatcher2) when a desktop item turns into an empty cell: its stored row becomes an
 * empty cell too. id is the item's row id.
 */
public final class ItemEvent implements Runnable {
    public final long id;

    public ItemEvent(long id) {
        this.id = id;
    }

    @Override
    public void run() {
        ViewItemRepository repository = FileExplorerApp.getInstance().getViewItemRepository();
        List rows = repository.getItemsById(id);
        for (Object row : rows) {
            DesktopItemEntity entity = (DesktopItemEntity) row;
            entity.type = "AppEmpty";
            entity.label = "";
            repository.updateEntity(entity);
        }
    }
}
