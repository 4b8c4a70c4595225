/*
 * Runs one of four jobs for a single app, chosen by the action byte given at construction. The
 * jobs lock the app, purge it from the in-memory app list and from the start-menu, recent and
 * task-bar tables, drop it from the task bar, or run a start-menu database step keyed by activity
 * name and user. Each job reaches the shared database through FileExplorerApp and reports back to
 * the MainActivity, posting follow-up work to its UI thread where needed.
 */
package unnamed;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Collections;

public final class AppUninstallTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1 and 2 have explicit cases, and any other value, including
     * negative bytes, falls to the default branch.
     */
    public final byte action;
    public final MainActivity activity;
    public final AppDetail detail;

    public AppUninstallTask(MainActivity activity, AppDetail detail, byte action) {
        this.action = action;
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void run() {
        LockedAppDao lockedAppDao;
        switch (action) {
            // Marks the app locked, adds it to the desktop's Locked Apps folder, updates its menus,
            // and stores it in the locked-app table.
            // lockedApps is reread even if the insert failed, so it always reflects the table.
            case 0: {
                LauncherUtils2.setLockedState(detail.pkg, detail.isCurrentUser, true);
                LauncherUtils2.addItemInBackground(activity, "Locked Apps", new ViewItem(detail.userId, detail.label, detail.rename, "AppIcon", detail.pkg, detail.activityInfoName, detail.isHidden, true, 0, detail.isCurrentUser, 0));
                activity.updateApp(detail, new ChooseCallback(this, (byte) 12));
                activity.runTask(new AppMenuTask(activity, detail, true, (byte) 0));
                activity.runTask(new AppMenuTask(activity, detail, true, (byte) 1));
                activity.runTask(new AppMenuTask(activity, detail, true, (byte) 2));
                activity.runTask(new AppMenuTask(activity, detail, true, (byte) 3));
                activity.runTask(new AppMenuTask(activity, detail, true, (byte) 4));
                LockedAppEntity lockedApp = new LockedAppEntity();
                lockedApp.name = detail.label;
                lockedApp.packageName = detail.pkg;
                lockedApp.isCurrentUser = detail.isCurrentUser;
                try {
                    lockedAppDao = FileExplorerApp.getDatabase().getLockedAppDao();
                    ((BaseDatabase) lockedAppDao.database).performBlocking(false, true, (SuspendFunction) new DaoBatchAction(lockedAppDao, Collections.singletonList(lockedApp), (byte) 0));
                } catch (Exception e) {
                    ErrorLog.log("MainActivity", e);
                }
                activity.lockedApps = new ArrayList<>(FileExplorerApp.getDatabase().getLockedAppDao().getAll());
                activity.runOnUiThread(new TaskRunnable5(this, (byte) 25));
                return;
            }
            case 1: {
                try {
                    // The in-memory list is cleaned first. If any later step throws, the catch
                    // only logs it, the UI callback at the end of the try is skipped, and the
                    // tables are left partly cleaned.
                    IntrinsicFlags.removeApp(activity.appItems, detail.pkg, detail.isCurrentUser);
                    FileExplorerApp.getInstance().getRepository().filterItems(detail.pkg, "exclude_both_folders", null);
                    StartMenuAppsDao dao = FileExplorerApp.getDatabase().getStartMenuAppsDao();
                    String str = detail.pkg;
                    boolean isCurrentUser = detail.isCurrentUser;
                    ((BaseDatabase) dao.database).performBlocking(false, true, (SuspendFunction) new AppCheckQuery(str, isCurrentUser, (byte) 6));
                    // Each table is cleared by package together with the user flag, so the same
                    // package under the other user flag is left in place.
                    FileExplorerApp.getDatabase().getStartMenuLifeDao().deleteByPackage(detail.pkg, detail.isCurrentUser);
                    FileExplorerApp.getDatabase().getStartMenuPlayDao().removeApp(detail.pkg, detail.isCurrentUser);
                    FileExplorerApp.getDatabase().getRecentAppDao().deleteByPackage(detail.pkg, detail.isCurrentUser);
                    FileExplorerApp.getDatabase().getTaskBarAppDao().deleteByPackage(detail.pkg, detail.isCurrentUser);
                    activity.runOnUiThread(new LauncherActionTask(this, (byte) 23));
                } catch (Exception e) {
                    ErrorLog.log("MainActivity", e);
                }
                return;
            }
            case 2: {
                try {
                    FileExplorerApp.getDatabase().getTaskBarAppDao().deleteByPackage(detail.pkg, detail.isCurrentUser);
                } catch (Exception e) {
                    ErrorLog.log("MainActivity", e);
                }
                // Reloads the apps and the task bar even when the delete failed.
                activity.reloadApps(false);
                activity.setupTaskbarItems();
                return;
            }
            default: {
                StartMenuLifeDao dao = FileExplorerApp.getDatabase().getStartMenuLifeDao();
                // This local shadows the field but refers to the same object.
                AppDetail detail = this.detail;
                ((BaseDatabase) dao.database).performBlocking(false, true, (SuspendFunction) new AppQuery(detail.activityInfoName, detail.userId, (byte) 2));
                // The UI callback is posted only when the activity reports ready; otherwise the
                // database step still runs but nothing follows it.
                if (activity.isReady()) {
                    activity.runOnUi(new AppTaskCallback(this, (byte) 15));
                    return;
                }
                return;
            }
        }
    }
}
