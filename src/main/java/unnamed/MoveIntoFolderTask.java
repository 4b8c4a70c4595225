/*
 * Moves a desktop shortcut into an existing folder in two stages, each a mode of the same Runnable
 * chosen by the constructor used. Kind 0 runs under HomeGridUtils.lock, checks that the folder
 * exists, has room and lacks the item, then posts a kind 1 task through FileExplorerApp and
 * reports the outcome on the UI thread. Kind 1 performs the database writes. Both kinds share the
 * same fields but read different meanings from them.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.util.List;

public final class MoveIntoFolderTask implements Runnable {
    public final byte kind;
    public final Object host;
    public final Object item;
    public final String title;
    public final String iconUrl;
    public final int folderId;
    public final int position;
    public final Object target;

    public MoveIntoFolderTask(String title, int folderId, Activity host, ViewItem item, String iconUrl, int position, TileAnimationCallback target) {
        this.kind = 0;
        this.title = title;
        this.folderId = folderId;
        this.host = host;
        this.item = item;
        this.iconUrl = iconUrl;
        this.position = position;
        this.target = target;
    }

    /**
     * The arguments do not line up with the field names: runFolderMove passes the icon position as
     * folderId and the folder page as position, and runSwapItems reads them back that way.
     */
    public MoveIntoFolderTask(ViewItemRepository repository, DesktopItemEntity item, String title,
                              String iconUrl, int folderId, int position, DesktopItemEntity target) {
        this.kind = 1;
        this.host = repository;
        this.item = item;
        this.title = title;
        this.iconUrl = iconUrl;
        this.folderId = folderId;
        this.position = position;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                runFolderMove();
                break;
            default:
                runSwapItems();
                break;
        }
    }

    private void runFolderMove() {
        String folderName = this.title;
        int iconPosition = this.position;
        Activity activityRef = (Activity) this.host;
        ViewItem movingItem = (ViewItem) this.item;
        String packageName = this.iconUrl;
        int folderPage = this.folderId;
        TileAnimationCallback uiCallback = (TileAnimationCallback) this.target;

        // Zero means success or a caught exception; any other value is the string resource for the
        // failure message handed to UiUpdate.
        int reloadType = 0;
        synchronized (HomeGridUtils.lock) {
            ViewItemRepository repository = FileExplorerApp.getInstance().getRepository();
            boolean reloadDone = false;
            try {
                // Entries already stored in this folder, used for both the size limit and the
                // duplicate check.
                List<DesktopItemEntity> folderItems = (List) repository.getItemsByPageAndName(folderPage, folderName);
                DesktopItemEntity oldListItem = HomeGridUtils.findDesktopShortcut(activityRef, repository, movingItem);
                if (oldListItem == null) {
                    reloadType = R.string.something_went_wrong;
                } else {
                    // The folder counts as existing only if a folder-icon row with this name is on
                    // this page; otherwise the move is refused.
                    boolean isAlreadyFolder = !((List) ((AppDatabase_Impl) repository.first).performBlocking(true, false,
                            new DbQueryTask(folderName, "AppFolderIcon", folderPage, (byte) 4))).isEmpty();

                    if (!isAlreadyFolder) {
                        reloadType = R.string.something_went_wrong;
                    } else if (folderItems.size() >= 20) {
                        reloadType = R.string.shortcut_limit_reached;
                    } else {
                        for (int i = 0; i < folderItems.size(); i++) {
                            if (LauncherUtils2.isSameItem(activityRef, folderItems.get(i), movingItem)) {
                                reloadType = R.string.Shortcut_already_present;
                                break;
                            }
                        }

                        if (reloadType == 0) {
                            // Only when an icon URL is given does the item get a unique new label;
                            // a null result leaves the label unchanged and also skips the rename
                            // in kind 1.
                            String newFolderName = packageName != null ? HomeGridUtils.uniqueFolderName(repository, packageName, iconPosition, folderPage) : null;
                            if (newFolderName != null) movingItem.label = newFolderName;

                            DesktopItemEntity newListItem = LauncherUtils2.toEntity(folderName, movingItem);
                            FileExplorerApp.getInstance().post(new TaskWrapper(new MoveIntoFolderTask(repository, newListItem, newFolderName, packageName, iconPosition, folderPage, oldListItem), (byte) 15));
                            // Set only after the kind 1 task is posted, so UiUpdate learns that
                            // the database write was queued.
                            reloadDone = true;
                        }
                    }
                }
            } catch (Exception e) {
                // A failure is logged and reported as type 0 with reloadDone still false.
                reloadType = 0;
                Log.e("HomeRepository", "move into folder failed", e);
            }
            // Posted while still holding the lock, after both success and caught failures.
            activityRef.runOnUiThread(new UiUpdate(reloadType, activityRef, uiCallback, reloadDone, (byte) 0));
        }
    }

    private void runSwapItems() {
        ViewItemRepository repository = (ViewItemRepository) this.host;
        DesktopItemEntity newListItem = (DesktopItemEntity) this.item;
        String newFolderName = this.title;
        String packageName = this.iconUrl;
        int shortcutPos = this.folderId;
        int folderPage = this.position;
        DesktopItemEntity oldListItem = (DesktopItemEntity) this.target;
        // The new entry is inserted before the old one is deleted, so the item is never missing
        // from the database between the two writes.
        repository.insertItem(newListItem);
        if (newFolderName != null) {
            HomeGridUtils.renameGroup(repository, packageName, newFolderName, shortcutPos, folderPage);
        }
        repository.deleteItemById(oldListItem.id);
    }
}
