/*
 * Runs one launcher action against a MainActivity, chosen by a byte code fixed at construction, so
 * a single Runnable type can be posted to handlers, the UI thread or a background runner. Several
 * branches do blocking database reads or writes and then hand their results to the UI thread
 * through runOnUiThread, using a follow-up task built with this instance. Other branches call
 * activity methods directly. Shared state lives on the activity: its theme, icon, hidden-app,
 * locked-app, notification and recent-app lists, a lock for recent-app work, and static ad-removal
 * flags.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.SplashActivity;
import com.calroro.w10launcher.model.Notification;
import com.calroro.w10launcher.notifications.NotificationService;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Runs one of several MainActivity actions, selected by the task id.
 */
public final class MainActivityTask implements Runnable {
    /**
     * Selects the branch in run. Codes 0 to 28 each have their own case, and any other value,
     * including a negative one, falls through to the default recycle-bin setup.
     */
    public final byte taskId;
    /**
     * The activity that every branch reads and writes. Several follow-up tasks are built with this
     * task instead, and reach the activity through it.
     */
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, byte taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                // The pending dialog is shown only while the activity reports itself ready;
                // otherwise nothing happens, and this branch does not retry.
                if (activity.isReady()) {
                    activity.showPendingDialog();
                }
                break;
            case 1:
            {
                // Each load below has its own try, so a failed read leaves the earlier results in
                // place and the later loads still run. Each failure produces either a toast or a
                // log entry.
                try {
                    // Theme rows are reloaded only when a current theme package is stored.
                    // Clearing before addAll stops rows from piling up as duplicates across runs.
                    if (LauncherUtils.getStoredPackageName(activity.activityContext) != null) {
                        activity.themeDataList.clear();
                        activity.themeDataList.addAll(FileExplorerApp.getDatabase().getThemeInfoDao().getAll());
                    }
                    // Posted even when no current theme is set, in which case themeDataList keeps its
                    // previous value.
                    activity.runOnUiThread(new LauncherActionTask(this, (byte) 6));
                } catch (Exception e) {
                    ErrorLog.log("MainActivity", e);
                }
                try {
                    if (FileExplorerApp.getDatabase().getThemeAppIconsDao() != null) {
                        // The icon list is refilled in place rather than reassigned, so any
                        // reference to this same list object sees the new rows.
                        activity.themeIconList.clear();
                        activity.themeIconList.addAll((List) ((BaseDatabase) FileExplorerApp.getDatabase().getThemeAppIconsDao().database).performBlocking(true, false, (SuspendFunction) new DbOpTask((byte) 27)));
                    }
                } catch (Exception e2) {
                    LauncherUtil.showToast(activity.activityContext, activity.getString(R.string.theme_icon_loading_failed));
                }
                try {
                    // The field is assigned only after getAll returns, so if the read throws, the
                    // previous hidden-app list stays in place; locked apps below behave the same
                    // way.
                    activity.hiddenApps = new ArrayList<>(FileExplorerApp.getDatabase().getHiddenAppDao().getAll());
                } catch (Exception e3) {
                    LauncherUtil.showToast(activity.activityContext, activity.getString(R.string.hidden_app_loading_failed));
                }
                try {
                    activity.lockedApps = new ArrayList<>(FileExplorerApp.getDatabase().getLockedAppDao().getAll());
                } catch (Exception e4) {
                    LauncherUtil.showToast(activity.activityContext, activity.getString(R.string.locked_app_loading_failed));
                }
                try {
                    // The raw performBlocking result is cast and stored, so a null result becomes
                    // a null startMenuIcons; startMenuPlayItems below is handled the same way.
                    activity.startMenuIcons = (List) ((BaseDatabase) FileExplorerApp.getDatabase().getStartMenuAppsDao().database).performBlocking(true, false, (SuspendFunction) new DbOpTask((byte) 6));
                } catch (Exception e5) {
                    LauncherUtil.showToast(activity.activityContext, activity.getString(R.string.start_menu_icons_loading_failed));
                }
                try {
                    activity.startMenuPlayItems = (List) ((BaseDatabase) FileExplorerApp.getDatabase().getStartMenuPlayDao().database).performBlocking(true, false, (SuspendFunction) new DbOpTask((byte) 8));
                } catch (Exception e6) {
                    LauncherUtil.showToast(activity.activityContext, activity.getString(R.string.start_menu_play_section_loading_failed));
                }
                try {
                    // The Life at a Glance rows are rebuilt when either preference flag is false
                    // or missing, as on a first run where neither is stored. A failure in the
                    // inner database step is only logged, and the save still follows.
                    if (!LauncherUtils.getPrefs(activity.activityContext).getBoolean("isLifeAtGlanceSaved", false) || !LauncherUtils.getPrefs(activity.activityContext).getBoolean("isLifeAtGlanceUpdated3", false)) {
                        try {
                            ((BaseDatabase) FileExplorerApp.getDatabase().getStartMenuLifeDao().database).performBlocking(false, true, (SuspendFunction) new DbOpTask((byte) 28));
                        } catch (Exception e7) {
                            ErrorLog.log("MainActivity", e7);
                        }
                        activity.saveLifeAtGlanceItems();
                        // TaskUiCallback 0 follows a successful save. If reading the preferences
                        // or saving throws, the outer catch posts TaskUiCallback 1 instead.
                        activity.runOnUiThread(new TaskUiCallback(this, (byte) 0));
                    }
                } catch (Exception e8) {
                    activity.runOnUiThread(new TaskUiCallback(this, (byte) 1));
                }
                // With the start menu's rows stored, its sections are built from them.
                try {
                    new SectionLoader(activity).load();
                } catch (Exception e9) {
                    ErrorLog.log("MainActivity", e9);
                }
                break;
            }
            case 2:
            {
                // The layout update (LauncherActionTask 9) runs 300 ms later through the activity
                // handler.
                activity.handler.postDelayed(new LauncherActionTask(this, (byte) 9), 300L);
                break;
            }
            case 3:
                activity.refreshDesktop();
                break;
            case 4:
                activity.selectedCategory = "Wallpapers";
                activity.openWallpaperCategory();
                break;
            case 5:
                activity.refreshRecentApps();
                break;
            case 6:
            {
                ArrayList notifications = activity.notifications;
                if (activity.isReady()) {
                    int delay = 300;
                    // Counts the clearable rows without a view holder, which are removed at once,
                    // so each animated row's index can account for those removed below it.
                    int pendingRemovals = 0;
                    for (int j = 0; j < notifications.size(); j++) {
                        if (((Notification) notifications.get(j)).isClearable && activity.notificationRecyclerView.findViewHolderForPosition(j) == null) {
                            pendingRemovals++;
                        }
                    }
                    // The loop runs from the last row down, so removing row i never shifts the
                    // rows still to be visited. For example, with rows 0 and 2 clearable but
                    // offscreen and row 3 clearable and visible, pendingRemovals starts at 2 and
                    // row 3 gets index 1.
                    for (int i = notifications.size() - 1; i >= 0; i--) {
                        if (((Notification) notifications.get(i)).isClearable) {
                            String appName = ((Notification) notifications.get(i)).app_name;
                            String pack = ((Notification) notifications.get(i)).pack;
                            // Every clearable row starts a background removal by app name and
                            // package, whether or not its view is on screen.
                            activity.runInBackground(new NotificationRemovalTask(activity, appName, pack, false, (byte) 1));
                            RecyclerView.ViewHolder holder = activity.notificationRecyclerView.findViewHolderForPosition(i);
                            if (holder != null) {
                                View view = holder.itemView;
                                NotificationViewHelper notificationViewHelper = activity.notificationHelper;
                                // Visible rows slide out to the right. The duration starts at 300
                                // ms and grows by 100 ms per animated row, so with three visible
                                // rows the highest index takes 300 ms, the next 400 ms and the
                                // lowest 500 ms.
                                Animation loadAnimation = AnimationUtils.loadAnimation(notificationViewHelper.context, android.R.anim.slide_out_right);
                                view.startAnimation(loadAnimation);
                                loadAnimation.setDuration(delay);
                                loadAnimation.setFillAfter(true);
                                // The listener receives the index this row will have once the
                                // offscreen rows below it have been removed in later iterations.
                                loadAnimation.setAnimationListener(new NotificationRemoveListener(notificationViewHelper, i - pendingRemovals));
                                delay += 100;
                            } else {
                                // Offscreen rows are dropped at once. The counter goes down
                                // because the removed row lies above every row still to be
                                // visited, so it no longer shifts them.
                                notifications.remove(i);
                                pendingRemovals--;
                                activity.notificationHelper.refresh();
                            }
                        }
                    }
                    // Once the rows are handled, all notifications are cancelled through the
                    // listener service's static instance, if one exists. A SecurityException is
                    // logged and the refresh still runs.
                    NotificationListenerService notificationService = NotificationService.instance;
                    if (notificationService != null) {
                        try {
                            notificationService.cancelAllNotifications();
                        } catch (SecurityException e9) {
                            ErrorLog.log("NotificationService", e9);
                        }
                    }
                    activity.refreshNotifications();
                }
                break;
            }
            case 7:
                activity.finish();
                break;
            case 8:
            {
                // Ends the branch when the activity is finishing or destroyed, so no item is added
                // to a dying activity.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    break;
                }
                Context context = activity.activityContext;
                // canPlaceIcon is true when there is no context, or when the
                // "isAdRemoveIconPlaced" flag is unset. The icon is then added only if neither the
                // static flag nor Preconditions reports ads as removed.
                boolean canPlaceIcon = context == null || !TileUtils.getSharedPrefs(context.getApplicationContext()).getBoolean("isAdRemoveIconPlaced", false);
                if (canPlaceIcon && !MainActivity.isAdRemoved) {
                    if (!Preconditions.isAdsRemoved(activity.activityContext)) {
                        // The remove-ads item goes on the pager's current page, with
                        // RemoveAdsIconTask 0 as the callback once it is added.
                        activity.addDesktopItem(new ViewItem(activity.getString(R.string.remove_ads), "SystemIcon", "remove_ads_icon", "computer.remove_ads", activity.viewPager.getCurrentItem()), new RemoveAdsIconTask(this, (byte) 0));
                        break;
                    }
                }
                break;
            }
            case 9:
            {
                // removeAdsRequested is static and is set before the request is sent, so every
                // later run in the same process skips the request, even for a recreated activity.
                // This branch never resets it.
                if (activity.isFinishing() || activity.isDestroyed() || MainActivity.removeAdsRequested) {
                    break;
                }
                MainActivity.removeAdsRequested = true;
                ConsentRequestParams billingRequest = new ConsentRequestParams();
                activity.billingClient = (ConsentStatusManager) ComponentLocator.getInstance(activity).serviceFactory.create();
                // A successful update goes to RequestSuccessListener 11 and a failure to
                // RequestFailureListener 18; both hold this task.
                activity.billingClient.requestUpdate(activity, billingRequest,
                        new RequestSuccessListener(this, (byte) 11),
                        new RequestFailureListener(this, (byte) 18));
                break;
            }
            case 10:
                activity.refreshAdState();
                break;
            case 11:
                activity.applyThemeTiles();
                break;
            case 12:
            {
                try {
                    // Each step has its own empty catch, so a toast that fails still lets the
                    // activity finish, and a failed finish is silently dropped.
                    ToastUtils.makeText(activity.getApplicationContext(), "Google Play Services compatibility issue. Please update Google Play Services and restart the app.", 1).show();
                } catch (Exception e10) {
                }
                try {
                    activity.finish();
                } catch (Exception e11) {
                }
                break;
            }
            case 13:
                // Cases 13 and 14 both hold hiddenAppsLock for their whole read-modify-write of
                // the recent-app rows, so the two cannot interleave.
                synchronized (activity.hiddenAppsLock) {
                    // The DAO result is copied into an ArrayList so that entries can be removed
                    // from the copy while filtering.
                    ArrayList<RecentAppEntity> recentApps = new ArrayList<>(FileExplorerApp.getDatabase().getRecentAppDao().getAll());
                    HashSet<String> hiddenAppKeys = MainActivity.getHiddenAppKeys();
                    // The loop walks down from the end, so removing index i keeps lower indices
                    // valid. Uninstalled packages are deleted with LabelQuery 25. Installed apps
                    // whose key is in the hidden set are deleted through the DAO by package and
                    // user id.
                    for (int i = recentApps.size() - 1; i >= 0; i--) {
                        if (!LauncherUtil.isPackageInstalled(activity.activityContext, recentApps.get(i).pkg)) {
                            RecentAppDao recentAppDao = FileExplorerApp.getDatabase().getRecentAppDao();
                            String packageName = recentApps.get(i).pkg;
                            ((BaseDatabase) recentAppDao.database).performBlocking(false, true, (SuspendFunction) new LabelQuery(packageName, (byte) 25));
                            recentApps.remove(i);
                        } else {
                            RecentAppEntity recentAppEntity = recentApps.get(i);
                            if (hiddenAppKeys.contains(MainActivity.getAppKey(recentAppEntity.pkg, recentAppEntity.isCurrentUser))) {
                                RecentAppEntity hiddenEntity = recentApps.get(i);
                                FileExplorerApp.getDatabase().getRecentAppDao().delete(hiddenEntity.pkg, hiddenEntity.userId);
                                recentApps.remove(i);
                            }
                        }
                    }
                    // Trimming comes after filtering, so hidden or uninstalled apps never take a
                    // slot. With eight rows and one hidden app, seven remain and indices 5 and 6
                    // are cut. Cut rows leave only this list and stay in the database.
                    if (recentApps.size() > 5) {
                        recentApps.subList(5, recentApps.size()).clear();
                    }
                    // The filtered list of at most five goes to the UI thread as DispatchTask3 23.
                    activity.runOnUiThread(new DispatchTask3((byte) 23, this, recentApps, false));
                }
                break;
            case 14:
                synchronized (activity.hiddenAppsLock) {
                    try {
                        List recentApps = FileExplorerApp.getDatabase().getRecentAppDao().getAll();
                        ArrayList trimmedApps = new ArrayList(recentApps);
                        // This branch trims without filtering. With seven rows, it removes index 6
                        // and then index 5, keeping the first five in their stored order.
                        while (trimmedApps.size() > 5) {
                            trimmedApps.remove(trimmedApps.size() - 1);
                        }
                        com.calroro.w10launcher.DB.AppDatabase database = FileExplorerApp.getDatabase();
                        RecentAppsWriter writer = new RecentAppsWriter(trimmedApps, (byte) 2);
                        // The trimmed list is written inside a transaction through
                        // RecentAppsWriter before it is posted, so the UI gets the rows that were
                        // just written.
                        database.runInTransaction(new TransactionRunnable(writer, (byte) 15));
                        activity.runOnUiThread(new DispatchTask3((byte) 24, this, trimmedApps, false));
                    } catch (Exception e12) {
                        // If the read or the transaction throws, the error is only logged and
                        // nothing is posted to the UI.
                        ErrorLog.log("MainActivity", e12);
                    }
                }
                break;
            case 15:
                if (activity.isReady()) {
                    // When "isIntroPending" is stored as true, the dialog is deferred by setting
                    // introPending instead of being shown.
                    if (LauncherUtils.getPrefs(activity.activityContext).getBoolean("isIntroPending", false)) {
                        activity.introPending = true;
                        break;
                    } else {
                        activity.showPendingDialog();
                        break;
                    }
                }
                break;
            case 16:
            {
                boolean hasFlash = false;

                try {
                    // hasFlash stays false when the package manager is null or the feature query
                    // throws, so the UI always receives a boolean, never an error.
                    PackageManager packageManager = activity.getPackageManagerSafe();
                    if (packageManager != null) {
                        hasFlash = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
                    }
                } catch (RuntimeException e) {
                    Log.e("MainActivity",
                            "Failed to check system feature " + PackageManager.FEATURE_CAMERA_FLASH +
                                    ". System may be dead or unresponsive: " + e
                                    .getMessage(), e);
                }
                // The flash result is delivered on the UI thread through FlashFeatureTask 4.
                activity.runOnUiThread(new FlashFeatureTask((byte) 4, this, hasFlash));
                break;
            }
            case 17:
                // Codes 17 and 18 do the same thing: both reload the apps with false.
                activity.reloadApps(false);
                break;
            case 18:
                activity.reloadApps(false);
                break;
            case 19:
            {
                // All recent-app rows are passed on unfiltered and untrimmed as DispatchTask3 25,
                // unlike cases 13 and 14.
                List usageStates = FileExplorerApp.getDatabase().getRecentAppDao().getAll();
                activity.runOnUiThread(new DispatchTask3((byte) 25, this, usageStates, false));
                break;
            }
            case 20:
                activity.refreshAdState();
                break;
            case 21:
                // INVISIBLE hides the logo but keeps its layout space, unlike GONE.
                activity.logoView.setVisibility(View.INVISIBLE);
                break;
            case 22:
            {
                ((BaseDatabase) FileExplorerApp.getDatabase().getRecentAppDao().database).performBlocking(false, true, (SuspendFunction) new IntArgQuery(10006, (byte) 9));
                ((BaseDatabase) FileExplorerApp.getDatabase().getRecentAppDao().database).performBlocking(false, true, (SuspendFunction) new IntArgQuery(10008, (byte) 9));
                // The page reload of LauncherActionTask 21 runs after a 1.5 second delay, once both
                // statements above have completed.
                activity.handler.postDelayed(new LauncherActionTask(this, (byte) 21), 1500L);
                break;
            }
            case 23:
                // The theme is updated first, then each pane is refreshed only if it has been
                // created.
                activity.updateTheme();
                if (activity.firstPane != null) {
                    activity.firstPane.refreshUi();
                }
                if (activity.secondPane != null) {
                    activity.secondPane.refreshUi();
                    break;
                }
                break;
            case 24:
            {
                if (!activity.isReady()) {
                    break;
                }
                // A video or 3D wallpaper shows over the picture while its flag is on.
                android.content.SharedPreferences prefs = LauncherUtils.getPrefs(activity);
                // The two flags are read independently, so both overlay views can be visible at
                // the same time.
                boolean video = LauncherUtils.isVideoActive(activity);
                boolean threeD = LauncherUtils.is3dActive(activity);
                activity.videoWallpaperView.setVisibility(video ? View.VISIBLE : View.GONE);
                activity.threeDWallpaperView.setVisibility(threeD ? View.VISIBLE : View.GONE);
                if (video) {
                    activity.videoWallpaperView.setVideoUrl(prefs.getString("video_wallpaper_url", null));
                } else {
                    // When video is off, the player is released rather than just hidden.
                    activity.videoWallpaperView.releasePlayer();
                }
                if (threeD) {
                    desktop.CustomViews.ThreeDWallpaperView view = activity.threeDWallpaperView;
                    // Missing preferences fall back to a distance of 0, yaw and pitch offsets of 0
                    // and no background use. The view's own baseYaw and basePitch are passed back
                    // unchanged.
                    view.setModel(prefs.getString("threed_wallpaper_url", null), prefs.getString("threed_background_url", null),
                            prefs.getFloat("threed_camera_distance", 0f), prefs.getBoolean("threed_use_as_background", false),
                            prefs.getInt("threed_max_yaw_offset", 0), prefs.getInt("threed_max_pitch_offset", 0),
                            view.baseYaw, view.basePitch);
                }
                // The stored path must be non-null, since isEmpty is called on it. A non-empty
                // path is applied directly.
                String wallpaperPath = LauncherUtils.getWallpaperPath(activity.activityContext);
                if (!wallpaperPath.isEmpty()) {
                    Log.i("Wallpaper Apply", "onCreate");
                    activity.applyWallpaper(wallpaperPath);
                    break;
                } else {
                    activity.wallpaperView.getWidth();
                    activity.wallpaperView.getHeight();
                    // With no stored path, the bundled background_wallpaper drawable is loaded as
                    // a bitmap with the activity's wallpaper options and delivered to
                    // WallpaperTarget 1. Glide is bound to the application context, not the
                    // activity.
                    com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> request = com.bumptech.glide.Glide.with(activity.getApplicationContext()).asBitmap();
                    com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> wallpaperRequest = activity.applyWallpaperOptions(request.load(R.drawable.background_wallpaper));
                    wallpaperRequest.into(new WallpaperTarget(this, (byte) 1));
                    break;
                }
            }
            case 25:
                // When the adapter has not been created yet, nothing is refreshed.
                if (activity.recentAppsAdapter != null) {
                    activity.recentAppsAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            case 26:
            {
                ArrayList desktopItems = activity.recentApps;
                // Ends as the position of the last entry labelled User, This PC, Recycle Bin or
                // Network, or -1 if none matches. For example, This PC at position 4 and then
                // Network at position 9 gives 9. Each label must be non-null.
                int lockedPosition = -1;
                for (int index = 0; index < desktopItems.size(); index++) {
                    if (((RecentAppEntity) desktopItems.get(index)).label.equals("User") || ((RecentAppEntity) desktopItems.get(index)).label.equals("This PC") || ((RecentAppEntity) desktopItems.get(index)).label.equals("Recycle Bin") || ((RecentAppEntity) desktopItems.get(index)).label.equals("Network")) {
                        lockedPosition = ((RecentAppEntity) desktopItems.get(index)).position;
                    }
                }
                // The found position, or -1, is handed to BackgroundTask 5 through the activity's
                // runTask.
                activity.runTask(new BackgroundTask(this, lockedPosition, (byte) 5));
                break;
            }
            case 27:
            {
                // Runs only while the activity is alive and HomeGridUtils resolves an activity.
                // All four steps share one try, so a failure skips the steps after it.
                if (!activity.isFinishing() && !activity.isDestroyed() && HomeGridUtils.getActivity(activity) != null) {
                    try {
                        activity.dismissPanels();
                        // The dialog reference is cleared after the panels are dismissed, so a
                        // stale dialog is not shown again.
                        activity.pendingDialog = null;
                        activity.refreshNotifications();
                        activity.refreshTaskbarIcons();
                    } catch (Exception e13) {
                        ErrorLog.log("MainActivity", e13);
                    }
                }
                break;
            }
            case 28:
            {
                // Only a null result from the range query with bounds 0 and 10 leads anywhere; any
                // non-null list ends the branch.
                if ((List) ((BaseDatabase) FileExplorerApp.getDatabase().getRecentAppDao().database).performBlocking(true, false, (SuspendFunction) new RangeQueryBlock(0, 10, (byte) 0)) == null) {
                    // The restart through SplashActivity happens at most once while "bootCheck"
                    // remains stored; later null results go to LauncherActionTask 26 on the UI thread.
                    if (!activity.preferences.getBoolean("bootCheck", false)) {
                        // The flag is stored before the restart, so a later null result finds it
                        // and goes to the UI task instead of restarting again.
                        activity.preferences.edit().putBoolean("bootCheck", true).apply();
                        MainActivity mainActivity = activity.activityContext;
                        Intent intent = new Intent(mainActivity, SplashActivity.class);
                        intent.addFlags(268435456);
                        // SplashActivity is started from the application context, and this
                        // activity then finishes, so the splash screen takes its place.
                        mainActivity.getApplicationContext().startActivity(intent);
                        mainActivity.finish();
                    } else {
                        activity.runOnUiThread(new LauncherActionTask(this, (byte) 26));
                    }
                }
                break;
            }
            default:
            {
                // If the old visible folder exists, it is renamed to the hidden ".Recycle Bin".
                // Both the old path and the recycle-bin directory are then rescanned, so the media
                // index drops one and picks up the other.
                if (new File("/sdcard/Recycle Bin").exists()) {
                    new File("/sdcard/Recycle Bin").renameTo(new File("/sdcard", ".Recycle Bin"));
                    LauncherUtil.scanMediaFile(activity.activityContext, new File("/sdcard/Recycle Bin"));
                    LauncherUtil.scanMediaFile(activity.activityContext, LauncherUtil.getRecycleBinDirectory());
                } else if (!LauncherUtil.getRecycleBinDirectory().exists()) {
                    MainActivity mainActivity = activity.activityContext;
                    // Above API 29, a "Recycle Bin" folder is created under Documents. Older
                    // versions get a hidden ".Recycle Bin" directly on /sdcard.
                    if (Build.VERSION.SDK_INT > 29) {
                        LauncherUtil.createDirectoryWithScan(mainActivity, "/sdcard/Documents", "Recycle Bin");
                    } else {
                        LauncherUtil.createDirectoryWithScan(mainActivity, "/sdcard", ".Recycle Bin");
                    }
                    LauncherUtil.scanMediaFile(activity.activityContext, LauncherUtil.getRecycleBinDirectory());
                }
                break;
            }
        }
    }
}
