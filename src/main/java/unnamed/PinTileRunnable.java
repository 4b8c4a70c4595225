/*
 * Pins an app described by intent extras into one of two stores, chosen by mode: mode 0 uses the
 * start-menu-life DAO, and every other mode uses the start-menu-apps DAO. Each branch first runs a
 * blocking lookup. For the current user it is keyed by package and activity info, otherwise by
 * activity info and user id. A missing row is built from the extras, written, and reported to the
 * activity through a callback object. A row that already exists only leads to a task posted to the
 * UI thread.
 */
package unnamed;

import android.content.Intent;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

public final class PinTileRunnable implements Runnable {
    public final byte mode;
    public final MainActivity activity;
    public final Intent intent;

    public PinTileRunnable(MainActivity activity, Intent intent, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        Intent intent = this.intent;
        MainActivity activity = this.activity;

        switch (mode) {
            case 0: {
                StartMenuAppEntity startMenuEntity;
                // A missing isCurrentUser extra counts as the current user, so the package-keyed
                // lookup is used.
                if (intent.getBooleanExtra("isCurrentUser", true)) {
                    StartMenuLifeDao dao = FileExplorerApp.getDatabase().getStartMenuLifeDao();
                    String pkg = intent.getStringExtra("pkg");
                    String actInfo = intent.getStringExtra("activity_info");
                    // The byte passed to AppQuery differs for each key pair and each DAO (4 and 3
                    // here, 1 and 0 below), and the blocking result is cast to this branch's
                    // entity type.
                    startMenuEntity = (StartMenuAppEntity) ((BaseDatabase) dao.database).performBlocking(true, false,
                            (SuspendFunction) new AppQuery(pkg, actInfo, (byte) 4));
                } else {
                    StartMenuLifeDao dao = FileExplorerApp.getDatabase().getStartMenuLifeDao();
                    String actInfo = intent.getStringExtra("activity_info");
                    String userId = intent.getStringExtra("userId");
                    startMenuEntity = (StartMenuAppEntity) ((BaseDatabase) dao.database).performBlocking(true, false,
                            (SuspendFunction) new AppQuery(actInfo, userId, (byte) 3));
                }
                // Null means no matching row is stored yet, so a new one is created; otherwise
                // nothing is written.
                if (startMenuEntity == null) {
                    StartMenuAppEntity newEntity = new StartMenuAppEntity();
                    String userId = intent.getStringExtra("userId");
                    String label = intent.getStringExtra("name");
                    String pkg = intent.getStringExtra("pkg");
                    String actInfo = intent.getStringExtra("activity_info");
                    boolean isLocked = intent.getBooleanExtra("isLocked", false);
                    // It uses the same default as the lookup, so the stored flag matches the key
                    // that was searched with.
                    boolean isCurrentUser = intent.getBooleanExtra("isCurrentUser", true);
                    newEntity.userId = userId;
                    newEntity.name = label;
                    newEntity.pkg = pkg;
                    newEntity.info = actInfo;
                    newEntity.isLocked = isLocked;
                    newEntity.isCurrentUser = isCurrentUser;
                    newEntity.color = "F3FFFFFF";
                    newEntity.resourceId = "";
                    // An insert failure is only logged under the MainActivity tag, and the
                    // activity is still notified afterwards.
                    try {
                        FileExplorerApp.getDatabase().getStartMenuLifeDao().insert(new StartMenuAppEntity[]{newEntity});
                    } catch (Exception e) {
                        ErrorLog.report("MainActivity", e);
                    }
                    activity.notifyStartMenuAppAdded(new RefreshCallback(this, (byte) 17));
                    return;
                }
                // The row already exists, so only the UI-thread task runs and no second row is
                // inserted.
                activity.runOnUiThread(new LauncherActionTask(this, (byte) 3));
                return;
            }
            default: {
                AppSettings app;
                if (intent.getBooleanExtra("isCurrentUser", true)) {
                    StartMenuAppsDao dao = FileExplorerApp.getDatabase().getStartMenuAppsDao();
                    String pkg = intent.getStringExtra("pkg");
                    String actInfo = intent.getStringExtra("activity_info");
                    app = (AppSettings) ((BaseDatabase) dao.database).performBlocking(true, false,
                            (SuspendFunction) new AppQuery(pkg, actInfo, (byte) 1));
                } else {
                    StartMenuAppsDao dao = FileExplorerApp.getDatabase().getStartMenuAppsDao();
                    String actInfo = intent.getStringExtra("activity_info");
                    String userId = intent.getStringExtra("userId");
                    app = (AppSettings) ((BaseDatabase) dao.database).performBlocking(true, false,
                            (SuspendFunction) new AppQuery(actInfo, userId, (byte) 0));
                }
                if (app == null) {
                    AppSettings newApp = new AppSettings();
                    String userId = intent.getStringExtra("userId");
                    String label = intent.getStringExtra("name");
                    String pkg = intent.getStringExtra("pkg");
                    String actInfo = intent.getStringExtra("activity_info");
                    boolean isLocked = intent.getBooleanExtra("isLocked", false);
                    boolean isCurrentUser = intent.getBooleanExtra("isCurrentUser", true);
                    newApp.title = userId;
                    newApp.packageName = label;
                    newApp.className = pkg;
                    newApp.userId = actInfo;
                    newApp.hidden = isLocked;
                    newApp.visible = isCurrentUser;
                    try {
                        // Unlike the mode 0 insert, this write goes through performBlocking with a
                        // DaoBatchAction that wraps a one-element list.
                        StartMenuAppsDao dao = FileExplorerApp.getDatabase().getStartMenuAppsDao();
                        ((BaseDatabase) dao.database).performBlocking(false, true, (SuspendFunction) new DaoBatchAction(dao, java.util.Collections.singletonList(newApp), (byte) 22));
                    } catch (Exception e) {
                        ErrorLog.report("MainActivity", e);
                    }
                    // As in mode 0, this notification runs even when the write above threw.
                    activity.notifyAppAdded(new AdLoadErrorTask(this, (byte) 17));
                    return;
                }
                activity.runOnUiThread(new LauncherActionTask(this, (byte) 5));
                return;
            }
        }
    }
}
