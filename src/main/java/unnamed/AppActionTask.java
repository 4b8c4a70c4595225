/*
 * Runs one background action for one app, chosen by kind in run(). Kind 0 refreshes the app's
 * desktop state after an update and puts back icons saved under "hidden_home_icons". Kind 1 looks
 * up the app's task bar row and hands the result to the UI thread. Kind 2 clears the removed app
 * from the desktop, recent, start-menu, task bar and locked tables. Kinds 3 and 4 run start-menu
 * queries, and any other kind builds the drag overlay image. Database work blocks inside run()
 * through performBlocking, and UI follow-ups are posted through the MainActivity, whose
 * lockedApps, dragOverlay and drag fields this task writes.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * Each instance carries one fixed app and action, so it performs exactly one action per run()
 * call; reuse repeats the same action.
 */
public final class AppActionTask implements Runnable {
    public final MainActivity activity;
    public final AppDetail detail;
    // selects which app action run() performs
    public final byte kind;
    /** The desktop item of the app, for the actions built with one (then kind picks among those); else null. */
    public final ViewItem item;
    /** With an item: the pending launch asked for the app's widget rather than the app. */
    public final boolean flag;

    /**
     * Builds a task that has no desktop item, so item stays null and flag stays false.
     */
    public AppActionTask(MainActivity mainActivity, AppDetail appDetail, byte kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.detail = appDetail;
        this.item = null;
        this.flag = false;
    }

    /**
     * The same actions, built with the app's desktop item (kept in item and flag): kind 1 is the
     * app that waited for the app list (MainActivity.pendingLaunchPkg), pinned to the task bar.
     */
    public AppActionTask(byte kind, MainActivity mainActivity, AppDetail appDetail, ViewItem item, boolean flag) {
        this.kind = kind;
        this.activity = mainActivity;
        this.detail = appDetail;
        this.item = item;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Only kind 0 sets this: it becomes true once a saved icon has been written back, and that
        // alone triggers the extra UI refresh below.
        boolean removed = false;
        switch (kind) {
            case 0:
                FileExplorerApp.getInstance().getViewItemRepository().filterItems(this.detail.pkg, "exclude_locked_folder", this.detail.isCurrentUser);
                this.activity.updateApp(this.detail.pkg, this.detail.isCurrentUser);
                Context context = this.activity.activityContext;
                String pkg = this.detail.pkg;
                boolean isCurrentUser = this.detail.isCurrentUser;
                Context applicationContext = context.getApplicationContext();
                // The saved entry is looked up by MainActivity.getAppKey built from both the
                // package and the user flag, so it only matches the same pair that stored it.
                String string = applicationContext.getSharedPreferences("hidden_home_icons", 0).getString(MainActivity.getAppKey(pkg, isCurrentUser), null);
                if (string != null) {
                    Context applicationContext2 = context.getApplicationContext();
                    // The entry is removed before its contents are parsed, so if parsing or
                    // restoring fails below, the saved icons are gone and are not tried again on a
                    // later update.
                    applicationContext2.getSharedPreferences("hidden_home_icons", 0).edit().remove(MainActivity.getAppKey(pkg, isCurrentUser)).apply();
                    try {
                        ViewItemRepository repository = FileExplorerApp.getInstance().getViewItemRepository();
                        // The stored string is a JSON array of DesktopItemEntity; each entity is
                        // checked on its own, so one app can restore several icons.
                        List<DesktopItemEntity> items = Arrays.asList(new JsonParser2((byte) 2).fromJson(string, new TypeToken<>(DesktopItemEntity[].class)));
                        removed = false;
                        for (DesktopItemEntity desktopItemEntity : items) {
                            if (pkg.equals(desktopItemEntity.pkg)) {
                                List folderItems = repository.getItemsByFolder(desktopItemEntity.id);
                                // An entity is written back only when the first item of its folder
                                // is an "AppEmpty" placeholder on the same page. For example, a
                                // saved icon on page 2 can only replace a placeholder that is also
                                // on page 2.
                                if (!folderItems.isEmpty() && "AppEmpty".equals(((DesktopItemEntity) folderItems.get(0)).type) && ((DesktopItemEntity) folderItems.get(0)).pageNo == desktopItemEntity.pageNo) {
                                    DesktopItemEntity desktopItemEntity2 = (DesktopItemEntity) folderItems.get(0);
                                    // The placeholder must also match the cell and size exactly.
                                    // For example, a saved icon at xP 1, yP 3 spanning 1x1 only
                                    // replaces a placeholder at 1, 3 of 1x1; any mismatch drops
                                    // the saved icon for good.
                                    if (desktopItemEntity2.xP == desktopItemEntity.xP && desktopItemEntity2.yP == desktopItemEntity.yP && desktopItemEntity2.spanX == desktopItemEntity.spanX && desktopItemEntity2.spanY == desktopItemEntity.spanY) {
                                        repository.updateEntity(desktopItemEntity);
                                        removed = true;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure part way keeps removed as already set, so icons restored
                        // before the exception still get the UI refresh.
                        ErrorLog.report("HiddenHomeIcons", e);
                    }
                } else {
                    removed = false;
                }
                if (removed) {
                    this.activity.runOnUiThread(new BackgroundTask3(this, (byte) 5));
                }
                // This UI follow-up is posted whether or not any hidden icon existed.
                this.activity.runOnUiThread(new TaskRunnable5(this, (byte) 22));
                return;
            case 1:
                // The lookup needs both package and activity name; without either, a different UI
                // follow-up (kind 23) is posted instead.
                if (this.detail.pkg != null && this.detail.activityInfoName != null) {
                    MultiRoleHolder lockHolder = FileExplorerApp.getDatabase().getTaskBarAppDao();
                    String lockPkg = this.detail.pkg;
                    String lockActivity = this.detail.activityInfoName;
                    // The blocking query returns the matching row or null, so a non-null result is
                    // what counts as locked here.
                    Object lockEntry = ((BaseDatabase) lockHolder.primary).performBlocking(true, false, (SuspendFunction) new AppQuery(lockPkg, lockActivity, (byte) 8));
                    boolean isLocked = lockEntry != null;
                    this.activity.runOnUiThread(new FlashFeatureTask((byte) 3, this, isLocked));
                    return;
                }
                this.activity.runOnUiThread(new TaskRunnable5(this, (byte) 23));
                return;
            case 2:
                // Each cleanup step has its own try, so a failure in one table is reported and the
                // remaining tables are still cleared in this order.
                try {
                    FileExplorerApp.getInstance().getViewItemRepository().removeItemsByFolder(this.detail.pkg, this.detail.activityInfoName, this.detail.isCurrentUser);
                } catch (Exception e4) {
                    ErrorLog.report("MainActivity", e4);
                }
                try {
                    FileExplorerApp.getDatabase().getRecentAppDao().runQuery(this.detail.pkg, this.detail.isCurrentUser);
                } catch (Exception e5) {
                    ErrorLog.report("MainActivity", e5);
                }
                try {
                    FileExplorerApp.getDatabase().getStartMenuLifeDao().deleteByPackage(this.detail.pkg, this.detail.isCurrentUser);
                } catch (Exception e6) {
                    ErrorLog.report("MainActivity", e6);
                }
                try {
                    FileExplorerApp.getDatabase().getStartMenuPlayDao().removeApp(this.detail.pkg, this.detail.isCurrentUser);
                } catch (Exception e7) {
                    ErrorLog.report("MainActivity", e7);
                }
                try {
                    ((BaseDatabase) FileExplorerApp.getDatabase().getTaskBarAppDao().primary).performBlocking(false, true, (SuspendFunction) new AppCheckQuery(this.detail.pkg, this.detail.isCurrentUser, (byte) 9));
                } catch (Exception e8) {
                    ErrorLog.report("MainActivity", e8);
                }
                try {
                    String removedPkg = this.detail.pkg;
                    ((BaseDatabase) FileExplorerApp.getDatabase().getLockedAppDao().database).performBlocking(false, true, (SuspendFunction) new LabelQuery(removedPkg, (byte) 7));
                } catch (Exception e9) {
                    ErrorLog.report("MainActivity", e9);
                }
                // The UI follow-up is posted before the app list reload, so it may run before or
                // after reloadApps finishes.
                this.activity.runOnUiThread(new LauncherActionTask(this, (byte) 1));
                boolean removeRunning = MainActivity.isRunning;
                this.activity.reloadApps(false);
                // For a locked app, five background menu tasks (kinds 0 to 4) are queued, its
                // locked-app row is queried away, and lockedApps is replaced by a fresh list from
                // getAll().
                if (this.detail.isLocked) {
                    MainActivity mainActivity2 = this.activity;
                    mainActivity2.runInBackground(new AppMenuTask(mainActivity2, this.detail, false, (byte) 0));
                    MainActivity mainActivity3 = this.activity;
                    mainActivity3.runInBackground(new AppMenuTask(mainActivity3, this.detail, false, (byte) 1));
                    MainActivity mainActivity4 = this.activity;
                    mainActivity4.runInBackground(new AppMenuTask(mainActivity4, this.detail, false, (byte) 2));
                    MainActivity mainActivity5 = this.activity;
                    mainActivity5.runInBackground(new AppMenuTask(mainActivity5, this.detail, false, (byte) 3));
                    MainActivity mainActivity6 = this.activity;
                    mainActivity6.runInBackground(new AppMenuTask(mainActivity6, this.detail, false, (byte) 4));
                    LockedAppDao lockedAppHolder = FileExplorerApp.getDatabase().getLockedAppDao();
                    String lockedPkg = this.detail.pkg;
                    boolean lockedForCurrentUser = this.detail.isCurrentUser;
                    ((BaseDatabase) lockedAppHolder.database).performBlocking(false, true, (SuspendFunction) new AppCheckQuery(lockedPkg, lockedForCurrentUser, (byte) 1));
                    this.activity.lockedApps = new ArrayList<>(FileExplorerApp.getDatabase().getLockedAppDao().getAll());
                }
                // Recent apps are refreshed only when that setting is on; otherwise the removal
                // ends here.
                if (LauncherUtils.isRecentAppsEnabled(this.activity.activityContext)) {
                    this.activity.refreshRecentApps();
                    return;
                }
                return;
            case 3:
                // With both user id and activity name present, the row is matched by activity,
                // user and user flag; otherwise the label alone is used to match it.
                if (!this.detail.userId.isEmpty() && !this.detail.activityInfoName.isEmpty()) {
                    StartMenuLifeDao registry = FileExplorerApp.getDatabase().getStartMenuLifeDao();
                    String entryActivity = this.detail.activityInfoName;
                    String entryUser = this.detail.userId;
                    boolean entryCurrentUser = this.detail.isCurrentUser;
                    ((BaseDatabase) registry.database).performBlocking(false, true, (SuspendFunction) new AppUserQuery(entryActivity, entryUser, entryCurrentUser, (byte) 0));
                } else {
                    StartMenuLifeDao labelRegistry = FileExplorerApp.getDatabase().getStartMenuLifeDao();
                    String entryLabel = this.detail.label;
                    ((BaseDatabase) labelRegistry.database).performBlocking(false, true, (SuspendFunction) new LabelQuery(entryLabel, (byte) 20));
                }
                // The UI step uses runOnUi, not runOnUiThread as in the other kinds.
                this.activity.runOnUi(new LauncherActionTask(this, (byte) 28));
                return;
            case 4:
                StartMenuPlayDao orderDao = FileExplorerApp.getDatabase().getStartMenuPlayDao();
                String orderActivity = this.detail.activityInfoName;
                String orderUser = this.detail.userId;
                ((BaseDatabase) orderDao.database).performBlocking(false, true, (SuspendFunction) new AppQuery(orderActivity, orderUser, (byte) 7));
                MainActivity mainActivity7 = this.activity;
                boolean orderRunning = MainActivity.isRunning;
                // The follow-up is queued only if the activity reports ready; otherwise the query
                // result is left without a UI update.
                if (mainActivity7.isReady()) {
                    this.activity.runWhenReady(new MultiRoleWrapper(this, (byte) 18));
                    return;
                }
                return;
            default:
                // Default branch: builds a floating icon for a drag that is in progress.
                MainActivity mainActivity = this.activity;
                AppDetail appDetail = this.detail;
                boolean dragRunning = MainActivity.isRunning;
                try {
                    ViewGroup viewGroup = (ViewGroup) mainActivity.findViewById(android.R.id.content);
                    // Without the content root there is nowhere to attach the overlay, so nothing
                    // is built.
                    if (viewGroup == null) {
                        Log.e("DragOverlay", "Root layout is null!");
                        return;
                    }
                    // The overlay is only created while isDragging is set; otherwise the call does
                    // nothing.
                    if (mainActivity.isDragging) {
                        mainActivity.dragOverlay = new ImageView(mainActivity);
                        mainActivity.dragOverlay.setTag("drag_overlay");
                        if (mainActivity.imageLoader != null) {
                            try {
                                // The icon URI key is the label, user id and package joined with
                                // no separator.
                                Uri iconUri = AppIconFetcher.buildIconUri(appDetail.label + appDetail.userId + appDetail.pkg);
                                ImageLoader imageLoader = mainActivity.imageLoader;
                                new ImageRequest(imageLoader, iconUri).into(mainActivity.dragOverlay, new IconLoadCallback((byte) 9, mainActivity, appDetail, false));
                            } catch (RejectedExecutionException e2) {
                                Log.e("DragOverlay", "Picasso instance was shut down", e2);
                                try {
                                    Drawable applicationIcon = mainActivity.getPackageManager().getApplicationIcon(appDetail.pkg);
                                    mainActivity.dragOverlay.setImageDrawable(applicationIcon);
                                    mainActivity.onDragOverlayIconSet();
                                } catch (Exception ex) {
                                    Log.e("DragOverlay", "Failed to load default icon after RejectedExecutionException: " + ex.getMessage());
                                }
                            }
                        } else {
                            // With no image loader, the package manager icon is used straight
                            // away.
                            try {
                                Drawable applicationIcon2 = mainActivity.getPackageManager().getApplicationIcon(appDetail.pkg);
                                mainActivity.dragOverlay.setImageDrawable(applicationIcon2);
                                mainActivity.onDragOverlayIconSet();
                            } catch (Exception ex2) {
                                Log.e("DragOverlay", "Failed to load icon from package manager: " + ex2.getMessage());
                            }
                        }
                        // The view is 72 dp square, shown at 1.2x scale, 8 dp elevation and 0.9
                        // alpha.
                        int size = (int) LauncherUtil.dpToPx(72.0f, mainActivity);
                        android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(size, size);
                        mainActivity.dragOverlay.setLayoutParams(layoutParams);
                        mainActivity.dragOverlay.setElevation(LauncherUtil.dpToPx(8.0f, mainActivity));
                        mainActivity.dragOverlay.setScaleX(1.2f);
                        mainActivity.dragOverlay.setScaleY(1.2f);
                        mainActivity.dragOverlay.setAlpha(0.9f);
                        viewGroup.addView(mainActivity.dragOverlay);
                        // It is positioned only when a drag point is known; if both dragX and
                        // dragY are 0 or less, it keeps its default layout position.
                        if (mainActivity.dragX > 0.0f || mainActivity.dragY > 0.0f) {
                            // Offsets by half the scaled size. For example, at density 2, 72 dp is
                            // 144 px, scaled to 172.8, so dragX 500 gives x = 500 - 86.4 = 413.6.
                            float scaledSize = LauncherUtil.dpToPx(72.0f, mainActivity) * 1.2f;
                            float f = mainActivity.dragX - (scaledSize / 2.0f);
                            float f2 = mainActivity.dragY - (scaledSize / 2.0f);
                            mainActivity.dragOverlay.setX(f);
                            mainActivity.dragOverlay.setY(f2);
                            Log.d("DragOverlay", "Initial position set: x=" + f + "" + f2);
                        }
                        Log.d("DragOverlay", "Drag overlay created");
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    Log.e("DragOverlay", "Error creating drag overlay: " + e3.getMessage());
                    ErrorLog.report("MainActivity", e3);
                    return;
                }
        }
    }
}
