/*
 * Renames one desktop item and its group in the repository when run. If the new name differs from
 * the old one, the first entity stored under itemId gets the new label. The group rename at the
 * given column and row then runs in every case.
 */
package unnamed;

import java.util.List;

public final class FileMoveTask implements Runnable {

    public final String newName;

    public final String oldName;

    public final ViewItemRepository repository;

    public final long itemId;

    public final int column;

    public final int row;

    public FileMoveTask(String newName, String oldName, ViewItemRepository repository, long itemId, int column, int row) {
        this.newName = newName;
        this.oldName = oldName;
        this.repository = repository;
        this.itemId = itemId;
        this.column = column;
        this.row = row;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final String newName = this.newName;
        final String oldName = this.oldName;
        // Equal names skip the label update, but the group rename below still runs.
        if (!newName.equals(oldName)) {
            ViewItemRepository viewItemRepository = this.repository;
            List list = viewItemRepository.getItemsById(this.itemId);
            // An id with no stored entity is skipped; with several entities, only the first is
            // relabelled.
            if (!list.isEmpty()) {
                DesktopItemEntity desktopItemEntity = (DesktopItemEntity) list.get(0);
                desktopItemEntity.label = newName;
                viewItemRepository.updateEntity(desktopItemEntity);
            }
        }
        HomeGridUtils.renameGroup(this.repository, oldName, newName, this.column, this.row);
    }
}
