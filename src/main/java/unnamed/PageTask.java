/*
 * Runs one of several launcher jobs, chosen by kind, with target as the object acted on and the
 * two ints as page, folder or position arguments. For kind 0 it removes a desktop page. It makes
 * sure the Room database is open, queries the repository for widget items, lowers the stored page
 * count, deletes items and posts PageTaskStep callbacks to the activity's UI thread. Kind 1
 * overwrites the first item of one folder with the first item of another and then removes the
 * source. The remaining kinds forward the two ints to a move listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.DB.AppDatabase;
import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * kind picks the work and the type target must have: 0 an Activity, 1 a ViewItemRepository, 2 a
 * TaskHolder, anything else a ListTaskHolder
 */
public final class PageTask implements Runnable {

    public final Object target;
    public final int pageCount;
    /**
     * In kind 0 this is the page being removed, in kind 1 the destination folder id, and in the
     * listener kinds the first value passed to onItemMoved.
     */
    public final int appWidgetId;
    public final byte kind;

    /**
     * The argument order differs from the field order: the widget id comes before the page count,
     * and the kind byte is last.
     */
    public PageTask(Object obj, int widgetId, int pageCount, byte type) {
        this.kind = type;
        this.target = obj;
        this.appWidgetId = widgetId;
        this.pageCount = pageCount;
    }

    @Override
    public void run() {
        int target = this.appWidgetId;
        int count = this.pageCount;

        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) this.target;
                AppDatabase db = FileExplorerApp.getDatabase();

                // reopen the database when its connection has been closed
                if (!db.isOpen()) {
                    Context applContext = activity.getApplicationContext();
                    Class<AppDatabase> clz = AppDatabase.class;
                    // Holding the lock on the AppDatabase class lets only one thread build a
                    // database, and the null check inside it leaves an already set field
                    // untouched; db is then read again through getDatabase.
                    synchronized (clz) {
                        if (FileExplorerApp.database == null) {
                            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(applContext, clz, "app_database");
                            builder.addMigrations(FileExplorerApp.migrationOne, FileExplorerApp.migrationTwo, FileExplorerApp.migrationThree);
                            FileExplorerApp.database = builder.build();
                        }
                    }

                    db = FileExplorerApp.getDatabase();
                }

                ViewItemRepository dao = FileExplorerApp.getInstance().getViewItemRepository();

                // Each lookup that finds an item on the removed page posts its own step, so both
                // step 0 and step 1 can be posted.
                if (dao.findItem(10007, target, "Widgets", false) != null) {
                    LauncherUtils2.runOnUiThread(activity, new PageTaskStep(this, (byte) 0));
                }

                if (dao.findItem(100018, target, "Widgets", false) != null) {
                    LauncherUtils2.runOnUiThread(activity, new PageTaskStep(this, (byte) 1));
                }

                if (activity instanceof MainActivity) {
                    ViewPager current = ((MainActivity) activity).viewPager;
                    if (current != null) {
                        int newCount = count - 1;
                        // For count 5 and page 2, newCount is 4, and with current item 3 the loop
                        // sends PageShiftTask(2, 3) for page 3 and PageShiftTask(3, 4) for page 4,
                        // while pages 0 to 2 are skipped.
                        if (current.getCurrentItem() < newCount) {
                            SharedPreferences pref = LauncherUtils.getPrefs(activity);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putInt("page_count", newCount);
                            editor.apply();
                            dao.deleteItemsNotIn(target, Arrays.asList("Locked Apps", "Hidden Apps"));

                            // pages after the removed one move down by one
                            for (int page = 0; page < count; ++page) {
                                if (page > target) {
                                    ((BaseDatabase) dao.first).performBlocking(false, true, (SuspendFunction) new PageShiftTask(page - 1, page, (byte) 1));
                                }
                            }

                            // Returning here skips the port and land first-time settings and step
                            // 3 that the fallback path performs.
                            activity.runOnUiThread(new PageTaskStep(this, (byte) 2));
                            return;
                        }
                    }
                }
                // This path runs when the activity is not a MainActivity, its ViewPager is null,
                // or the current item is at or past the new last index; it writes the reduced
                // count and deletes items but shifts no later pages.
                int count2 = count - 1;
                SharedPreferences pref = LauncherUtils.getPrefs(activity);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("page_count", count2);
                editor.apply();

                dao.deleteItemsNotIn(target, Arrays.asList("Locked Apps", "Hidden Apps"));

                // Both orientations are given the removed page's number as a string.
                LauncherUtils.setPortFirstTime(activity, String.valueOf(target));
                LauncherUtils.setLandFirstTime(activity, String.valueOf(target));
                LauncherUtils2.runOnUiThread(activity, new PageTaskStep(this, (byte) 3));
                break;
            }
            case 1: {
                ViewItemRepository viewItemRepository = (ViewItemRepository) this.target;
                // Here the two ints are folder ids: the first item of folder pageCount is the
                // source and the first item of folder appWidgetId is the destination.
                List itemsByFolderOne = viewItemRepository.getItemsByFolder(target);
                List itemsByFolderTwo = viewItemRepository.getItemsByFolder(count);

                // If either folder has no items, nothing is changed.
                if (!itemsByFolderOne.isEmpty()) {
                    if (!itemsByFolderTwo.isEmpty()) {
                        DesktopItemEntity item = (DesktopItemEntity) itemsByFolderOne.get(0);
                        DesktopItemEntity item2 = (DesktopItemEntity) itemsByFolderTwo.get(0);

                        ExecutorService singleExecutor = LauncherUtils2.executor;
                        // Only the fields listed here are copied, so any field not named keeps the
                        // destination item's own value.
                        item.userId = item2.userId;
                        item.xP = item2.xP;
                        item.yP = item2.yP;
                        item.xL = item2.xL;
                        item.yL = item2.yL;
                        item.label = item2.label;
                        item.isSet = item2.isSet;
                        item.type = item2.type;
                        item.pkg = item2.pkg;
                        item.widgetId = item2.widgetId;
                        item.useMask = item2.useMask;
                        item.parentFolder = item2.parentFolder;
                        item.resIdName = item2.resIdName;
                        item.url = item2.url;
                        item.useTheme = item2.useTheme;
                        item.themePackage = item2.themePackage;
                        item.themeResIdName = item2.themeResIdName;
                        item.time = item2.time;
                        item.notiCount = item2.notiCount;
                        item.folderIconIndex = item2.folderIconIndex;
                        item.isHidden = item2.isHidden;
                        item.isLocked = item2.isLocked;
                        item.isSystemWidget = item2.isSystemWidget;
                        item.infoName = item2.infoName;
                        item.notiColor = item2.notiColor;
                        item.isCurrentUser = item2.isCurrentUser;
                        item.tintColor = item2.tintColor;
                        item.color = item2.color;
                        item.colorPos = item2.colorPos;
                        item.spanX = item2.spanX;
                        item.spanY = item2.spanY;
                        item.widgetWidthDp = item2.widgetWidthDp;
                        item.widgetHeightDp = item2.widgetHeightDp;
                        item.pageNo = item2.pageNo;
                        item.rename = item2.rename;
                        item.isResizeEnabled = item2.isResizeEnabled;

                        // The destination is updated before the source is removed, so the source's
                        // data is already written into the destination before the source item is
                        // deleted.
                        viewItemRepository.updateEntity(item);
                        viewItemRepository.removeItem((DesktopItemEntity) itemsByFolderTwo.get(0));
                    }
                }
                break;
            }
            case 2: {
                // A null listener makes this kind do nothing.
                ItemMoveListener listener = ((TaskHolder) this.target).moveListener;
                if (listener != null) {
                    listener.onItemMoved(target, count);
                }
                break;
            }
            default: {
                // Same as kind 2, but the listener is read from a ListTaskHolder.
                ListTaskHolder taskHolder2 = (ListTaskHolder) this.target;
                ItemMoveListener listener = taskHolder2.moveListener;

                if (listener != null) {
                    listener.onItemMoved(target, count);
                }
                break;
            }
        }
    }
}
