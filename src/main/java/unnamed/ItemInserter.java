package unnamed;

import com.calroro.w10launcher.FileExplorerApp;

import desktop.Entity.ViewItem;

import java.util.List;

/**
 * Stores desktop items that have no row yet (see ViewItemRepository.saveItemPosition): each
 * ViewItem becomes a new ViewItemTable row on the given page, at its own portrait and landscape
 * positions, and takes the id of that row.
 */
public final class ItemInserter {

    private ItemInserter() {
    }

    public static void insert(int page, List items) {
        ViewItemRepository repository = FileExplorerApp.getInstance().getViewItemRepository();
        for (Object object : items) {
            ViewItem item = (ViewItem) object;
            item.pageNo = page;
            DesktopItemEntity entity = LauncherUtils2.toEntity(item.parentFolder, item);
            // toEntity leaves the position unset; the item's own position is stored.
            entity.xP = item.xP;
            entity.yP = item.yP;
            entity.xL = item.xL;
            entity.yL = item.yL;
            item.mID = (int) repository.insertItem(entity);
        }
    }
}
