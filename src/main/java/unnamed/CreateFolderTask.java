/*
 * Turns two desktop shortcuts into one app folder on a background thread. It holds
 * HomeGridUtils.lock for the whole run, so lookups, name picking and queuing of the write are not
 * interleaved with other holders of that lock. It finds both stored entities and rejects missing
 * or duplicate items. It then picks a free name and converts the first entity in place into the
 * folder icon. The database change goes to FileExplorerApp's database as one task, and the outcome
 * is always posted to the UI thread as a message id plus a created flag.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.calroro.w10launcher.FileExplorerApp;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.util.HashSet;
import java.util.List;

public final class CreateFolderTask implements Runnable {
    public final Activity activity;
    public final TileAnimationCallback callback;
    public final String folderName;
    public final ViewItem firstItem;
    public final int position;
    public final ViewItem secondItem;

    public CreateFolderTask(Activity activity, ViewItem firstItem, ViewItem secondItem, int position, String folderName, TileAnimationCallback callback) {
        this.activity = activity;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.position = position;
        this.folderName = folderName;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        ViewItem firstItem = this.firstItem;
        ViewItem secondItem = this.secondItem;
        int position = this.position;
        String folderName = this.folderName;
        TileAnimationCallback callback = this.callback;
        // The lock is held until UiUpdate is posted, so a second folder request cannot pick the
        // same free name before this one is queued.
        synchronized (HomeGridUtils.lock) {
            ViewItemRepository repository = FileExplorerApp.getInstance().getViewItemRepository();
            boolean themed = true;
            String themeValue = null;
            boolean created = false;
            int messageId;
            try {
                DesktopItemEntity firstEntity = HomeGridUtils.findDesktopShortcut(activity, repository, firstItem);
                DesktopItemEntity secondEntity = HomeGridUtils.findDesktopShortcut(activity, repository, secondItem);
                // A shortcut missing from the repository aborts with a generic error, and nothing
                // is written.
                if (firstEntity == null || secondEntity == null) {
                    messageId = R.string.something_went_wrong;
                } else if (LauncherUtils2.isSameItem(activity, firstEntity, secondItem)) {
                    messageId = R.string.Shortcut_already_present;
                } else {
                    // Collects every non-null label on this page's Desktop so the name search
                    // below can avoid them.
                    HashSet<String> hashSet = new HashSet<>();
                    for (DesktopItemEntity desktopItemEntity : (List<DesktopItemEntity>) repository.getItemsByPageAndName(position, "Desktop")) {
                        String label = desktopItemEntity.label;
                        if (label != null) {
                            hashSet.add(label);
                        }
                    }
                    // Append a number until the name is free on this page
                    int suffix = 2;
                    String candidateName = folderName;
                    // Each candidate is built from the original name, not the previous candidate.
                    // With "Apps" and "Apps 2" taken, the loop yields "Apps 3".
                    while (hashSet.contains(candidateName) || HomeGridUtils.nameInUse(repository, candidateName, position)) {
                        candidateName = folderName + " " + suffix;
                        suffix++;
                    }
                    folderName = candidateName;
                    // Both folder entries are built from the final free name, before firstEntity
                    // is changed below.
                    DesktopItemEntity firstFolderEntry = LauncherUtils2.toEntity(folderName, firstItem);
                    DesktopItemEntity secondFolderEntry = LauncherUtils2.toEntity(folderName, secondItem);
                    ViewItem folderItem = new ViewItem();
                    folderItem.type = "AppFolderIcon";
                    folderItem.label = folderName;
                    // The first shortcut's own row becomes the folder icon: a 1×1 cell at 0,0 with
                    // no widget, package or URL, using the "dir_icon" resource.
                    firstEntity.type = "AppFolderIcon";
                    firstEntity.label = folderName;
                    firstEntity.pkg = "";
                    firstEntity.url = null;
                    firstEntity.isLocked = false;
                    firstEntity.isHidden = false;
                    firstEntity.widgetId = -1;
                    firstEntity.xP = 0;
                    firstEntity.yP = 0;
                    firstEntity.spanX = 1;
                    firstEntity.spanY = 1;
                    firstEntity.colorPos = 0;
                    firstEntity.widgetWidthDp = folderItem.widgetWidthDp;
                    firstEntity.widgetHeightDp = folderItem.widgetHeightDp;
                    firstEntity.resIdName = "dir_icon";
                    String storedPackageName = LauncherUtils.getStoredPackageName(activity);
                    String themeFolderName = LauncherUtils.getPrefs(activity).getString("theme_folder_name", null);
                    // Theming needs both the stored package name and the theme folder name; if
                    // either is null, both theme fields stay null.
                    if (storedPackageName == null || themeFolderName == null) {
                        themed = false;
                    }
                    firstEntity.useTheme = themed;
                    if (themed) {
                        themeValue = storedPackageName;
                    }
                    firstEntity.themePackage = themeValue;
                    if (themed) {
                        themeValue = themeFolderName;
                    }
                    firstEntity.themeResIdName = themeValue;
                    // The folder entries and both original entities go to the database in one
                    // task. created is set after runTask returns, and only if no exception was
                    // thrown.
                    FileExplorerApp.getDatabase().runTask(new TaskWrapper(new FolderCreateTransaction(repository, firstFolderEntry, secondFolderEntry, firstEntity, secondEntity, (byte) 1), (byte) 15));
                    created = true;
                    messageId = 0;
                }
            } catch (Exception e) {
                Log.e("HomeRepository", "folder from two apps failed", e);
                messageId = 0;
                created = false;
            }
            // The UI update runs on the main thread for every outcome, success, rejection or
            // exception alike.
            activity.runOnUiThread(new UiUpdate(messageId, activity, callback, created, (byte) 1));
        }
    }
}
