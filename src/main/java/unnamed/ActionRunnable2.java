/*
 * Bundles many small deferred actions into one Runnable: the kind byte picks a branch in run(),
 * and target and payload are cast to whatever that branch needs. Several kinds chain across
 * threads: 8 and 26 save a bitmap as a JPEG, then post 9 and 27 to the UI thread to apply it; 22
 * purges records of apps that stay missing and then posts a ListRemovalTask. Other branches finish
 * animations, deliver async results to home-screen views, dialogs and callbacks, or drop results
 * that are no longer current. Pairing a kind with target or payload of the wrong type fails with
 * ClassCastException only when run() executes.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.ImageViewerActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppAdsResponse;
import com.calroro.w10launcher.model.AppStatusObj;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.model.firebase.MarketObj;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.protheme.launcher.winx2.launcher.R;

import desktop.CustomViews.TopViewDrawing;
import desktop.Entity.ViewItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import org.json.JSONObject;

public final class ActionRunnable2 implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 28 have their own case, and any other byte value
     * falls to the default branch.
     */
    public final byte kind;
    /**
     * Object the branch acts on; its runtime type depends on kind, e.g. an Activity for 0, a
     * CameraManager for 21, a TaggedPair for 26 and 27.
     */
    public final Object target;
    /**
     * Second argument, cast per branch; kind 0 skips a null callback and kind 17 handles a null
     * MarketObj, while branches such as 1, 3, 4 and 8 dereference it directly.
     */
    public final Object payload;

    /**
     * Argument order is target, payload, kind; since the fields are final, an instance performs
     * the same kind each time it runs.
     */
    public ActionRunnable2(Object t, Object p, byte kind) {
        this.kind = kind;
        this.target = t;
        this.payload = p;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Tells the user the shortcut already exists, then reports false to the optional
            // callback.
            case 0: {
                final Activity activity = (Activity) target;
                final ShortcutCallback callback = (ShortcutCallback) payload;
                ToastUtils.makeText(activity, R.string.Shortcut_already_present, 0).show();
                if (callback != null) {
                    callback.onResult(false);
                }
            } break;
            // End of a tile animation: scale and alpha are reset to 1 before onEnd runs, so the
            // continuation sees the tile at rest; onEnd must not be null.
            case 1: {
                final AppTileLabel tile = (AppTileLabel) target;
                final Runnable onEnd = (Runnable) payload;
                tile.setScaleX(1f);
                tile.setScaleY(1f);
                tile.setAlpha(1f);
                onEnd.run();
            } break;
            case 2: {
                final Callback callback = (Callback) target;
                final ArrayList<TileItem> validItems = (ArrayList<TileItem>) payload;
                final HomeScreenView homeScreenView = callback.homeScreen;
                final int token = callback.serial;
                final Activity act = callback.activity;
                // Ignore results of a load that has since been superseded
                if (token != homeScreenView.loadSerial) break;
                // Items are placed first, then icons load asynchronously into the grid; the new
                // Callback carries the same home screen, serial and activity as this one.
                homeScreenView.setItems(validItems);
                IconUtils.loadIconsAsync(act, validItems, homeScreenView.grid, new Callback(homeScreenView, token, act));
            } break;
            // Same reset as kind 1 for any View, applied before the end action runs.
            case 3: {
                final View tile = (View) target;
                final Runnable onEnd = (Runnable) payload;
                tile.setAlpha(1f);
                tile.setScaleX(1f);
                tile.setScaleY(1f);
                onEnd.run();
            } break;
            case 4: {
                // Ends the particle drawing: the view is marked finished, its cached bitmap and
                // particles are dropped, it is hidden, and the icon bitmap is recycled last, after
                // which it cannot be drawn or reused.
                final TopViewDrawing canvas = (TopViewDrawing) target;
                final Bitmap iconBitmap = (Bitmap) payload;
                canvas.finished = true;
                canvas.cachedBitmap = null;
                canvas.particles.clear();
                canvas.particlesActive = false;
                canvas.invalidate();
                canvas.setVisibility(View.GONE);
                iconBitmap.recycle();
            } break;
            case 5: {
                // Each PointF holds a view's old on-screen left and top; the translation puts the
                // view back there visually, then animates to zero. Example: old x 100 and new left
                // 300 give translationX -200, so the view slides 200 px right over 250 ms.
                final HomeScreenView gridView = (HomeScreenView) target;
                final HashMap<TileItem, PointF> delta = (HashMap<TileItem, PointF>) payload;
                for (Map.Entry<TileItem, PointF> entry :
                        delta.entrySet()) {
                    final View view = gridView.viewFor(entry.getKey());
                    // Items whose view is no longer in the grid are skipped.
                    if (view == null) continue;
                    final PointF originalDelta = entry.getValue();
                    view.setTranslationX(originalDelta.x - view.getLeft());
                    view.setTranslationY(originalDelta.y - view.getTop());
                    view.animate()
                            .translationX(0f)
                            .translationY(0f)
                            .setDuration(250)
                            .setInterpolator(AnimUtils.defaultInterpolator)
                            .start();
                }
            } break;
            case 6: {
                final ViewGroup parent = (ViewGroup) target;
                final FolderOverlayView overlay = (FolderOverlayView) payload;
                parent.removeView(overlay);
            } break;
            case 7: {
                // Reads one part and appends it; an exception from either step goes to
                // entry.errors instead of propagating, and the entry stays without that part.
                final ReportSource source1 = (ReportSource) target;
                final ReportEntry entry = (ReportEntry) payload;
                try {
                    Object part = source1.read();
                    entry.append(part);
                }
                 catch (Exception e) {
                    entry.errors.report(e);
                    return;
                }
            } break;
            case 8: {
                final AppDao self = (AppDao) target;
                final Bitmap bitmap = (Bitmap) payload;
                final ImageViewerActivity activity = (ImageViewerActivity) ((WallpaperLoadListener) self.listener).activity;
                // Writes the bitmap as Wallpaper.jpg under files/unsent on the thread running this
                // branch, creating the folder when absent; each save targets the same path.
                final File wallpaperFile = new File(activity.getFilesDir().getAbsolutePath() + File.separator + "unsent" + File.separator);
                if (!wallpaperFile.exists()) {
                    wallpaperFile.mkdirs();
                }
                File file = CommonUtils.saveBitmapAsJpeg(bitmap, wallpaperFile, "Wallpaper.jpg");
                // Applying the file touches the activity and its dialog, so it is posted to the UI
                // thread as kind 9.
                activity.runOnUiThread(new ActionRunnable2(self, file, (byte) 9));
            } break;
            case 9: {
                final AppDao self = (AppDao) target;
                final File file = (File) payload;
                final ImageViewerActivity activity = (ImageViewerActivity) ((WallpaperLoadListener) self.listener).activity;
                // The activity can close while the file is written, so the path is stored and the
                // progress dialog dismissed only while it is neither finishing nor destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    LauncherUtils.setWallpaperPath(activity, file.getAbsolutePath());

                    try {
                        if (activity.progressDialog != null && activity.progressDialog.dialog.isShowing() && !activity.isFinishing()) {
                            // A failure while dismissing is logged; the wallpaper path stays set.
                            LauncherUtil.dismissDialog(activity.progressDialog);
                        }
                    }
                     catch (Exception e) {
                        ErrorLog.log("ImageViewerActivity", e);
                    }
                }
            } break;
            case 10: {
                final JobInfoSchedulerService self = (JobInfoSchedulerService) target;
                final JobParameters jobParameters = (JobParameters) payload;
                // Reports the job as done to JobScheduler; false asks for no reschedule.
                self.jobFinished(jobParameters, false);
            } break;
            case 11: {
                final Consumer<Location> forward = (Consumer<Location>) target;
                final Location result = (Location) payload;
                // Delivers the location on the thread running this; a null Location is passed
                // through as is.
                forward.accept(result);
            } break;
            case 12: {
                final Consumer<Location> self = (Consumer<Location>) target;
                final Location results = (Location) payload;
                // Same forwarding as kind 11.
                self.accept(results);
            } break;
            case 13: {
                final MainActivity self = (MainActivity) target;
                final Attributes pkgKey = (Attributes) payload;
                // Queries desktop ContactIcon items matching pkgKey.name on the page currently
                // shown, on the thread running this branch.
                final ViewItemRepository dao = FileExplorerApp.getInstance().getItemRepository();
                final List<DesktopItemEntity> icons = (List) dao.getItemsByFilter(
                        pkgKey.name, self.viewPager.getCurrentItem(), "Desktop", "ContactIcon");
                // The result list and pkgKey reach the UI thread as MultiTaskRunnable kind 10.
                self.runOnUiThread(new MultiTaskRunnable(self, icons, pkgKey, (byte) 10));
            } break;
            case 14: {
                final MainActivity self = (MainActivity) target;
                final AppAdsResponse response1 = (AppAdsResponse) payload;
                // Stores the ads data before asking the activity to refresh its ad state.
                self.adsData = response1.data;
                self.refreshAdState();
            } break;
            case 15: {
                final MainActivity self = (MainActivity) target;
                final AppStatusObj status = (AppStatusObj) payload;
                // No dialog is built once the activity is finishing or destroyed, since showing
                // one needs a live window.
                if (!self.isFinishing() && !self.isDestroyed()) {
                    final MainActivity activity = self.mainActivity;
                    // The holder is shared by both buttons and the dismiss listener, giving them
                    // the activity, the status and, once created, the dialog.
                    final DialogHolder holder = new DialogHolder(0);
                    holder.activity = activity;
                    holder.status = status;
                    final View dialogView = LayoutInflater.from(activity)
                            .inflate(R.layout.app_status_dialog, null);
                    final DialogBuilder builder = new DialogBuilder(new ThemedContext(activity, R.style.AlertDialogCustom), 0);
                    final AlertParams params = builder.params;
                    // All text and images come from the first entry of status.appObj.app, so that
                    // list must not be empty.
                    params.title = status.appObj.app.get(0).title;
                    final ImageView expandAppIcon = dialogView.findViewById(R.id.app_icon);
                    final ImageView expandAppBanner = dialogView.findViewById(R.id.app_banner_theme);
                    final TextView expandName = dialogView.findViewById(R.id.app_name);
                    final TextView expandDescription = dialogView.findViewById(R.id.tv_description);
                    expandName.setText(status.appObj.app.get(0).name);
                    expandDescription.setText(status.appObj.app.get(0).desc);
                    // Icon and banner URLs are baseUrl plus "small/" or "big/" plus the file name;
                    // Glide loads them asynchronously into the inflated views.
                    Glide.with(activity)
                            .load(status.appObj.baseUrl + "small/" + status.appObj.app.get(0).image)
                            .into(expandAppIcon);
                    Glide.with(activity.getApplicationContext())
                            .load(status.appObj.baseUrl + "big/" + status.appObj.app.get(0).banner)
                            .into(expandAppBanner);
                    // Cancel and install share the holder and differ only in listener kind, 0 and
                    // 1.
                    builder.setNegativeButton(
                            activity.getString(R.string.cancel),
                            new DialogButtonListener(holder, (byte) 0));

                    builder.setPositiveButton(
                            activity.getString(R.string.install),
                            new DialogButtonListener(holder, (byte) 1));
                    // Not cancelable, so back press cannot cancel it; it closes through its
                    // buttons.
                    params.cancelable = false;
                    params.view = dialogView;
                    final Dialog dialog = builder.create();
                    // The holder receives the dialog before show so button handlers can reach it.
                    holder.dialog = dialog;
                    dialog.show();
                    holder.dialog.setOnDismissListener(
                            new DismissListener(holder, (byte) 0));
                }
            } break;
            case 16: {
                final MainActivity self = (MainActivity) target;
                final DesktopItemEntity item = (DesktopItemEntity) payload;
                // Finds the home screen of the item's page and runs its ready step with no extra
                // action; a page without a view is ignored.
                final HomeScreenView hv = self.getHomeScreenView(item.pageNo);
                if (hv != null) {
                    hv.runWhenReady(null);
                }
            } break;
            case 17: {
                final MainActivity self = (MainActivity) target;
                final MarketObj marketObj1 = (MarketObj) payload;
                // A null MarketObj clears the stored object but leaves the previous static
                // password in place.
                self.marketObj = marketObj1;
                if (marketObj1 != null) {
                    MainActivity.password = marketObj1.getPassword();
                }
            } break;
            case 18: {
                final MainActivity self = (MainActivity) target;
                final AdIdCallback callback = (AdIdCallback) payload;
                // Only the request that is still pending may time out
                if (callback == self.advertisingIdCallback) {
                    // Clears the request time, tells the user, then gives the callback completion
                    // false followed by the error text.
                    self.advertisingIdRequestTime = 0L;
                    ToastUtils.makeText(self.mainActivity, R.string.error_invalid_advertising_id, 1).show();
                    callback.onComplete(false);
                    callback.onError(self.mainActivity.getString(R.string.invalid_advertising_id));
                }
            } break;
            case 19: {
                final MainActivity self = (MainActivity) target;
                final View view = (View) payload;
                // Opens the item menu anchored to the given view.
                self.showItemMenu(view, null);
            } break;
            case 20: {
                final MainActivity self = (MainActivity) target;
                final ViewItem data = (ViewItem) payload;
                final HomeScreenView mainHomeView;
                mainHomeView = self.homeScreenView;
                if (mainHomeView != null) {
                    // With a folder window open, an item from another folder reopens that folder;
                    // desktop items, or any item when no folder window exists, only trigger
                    // runWhenReady. Nothing happens without a home screen.
                    if (mainHomeView.folderWindow != null && !data.parentFolder.equals("Desktop")) {
                        self.homeScreenView.openGroup(data.parentFolder);
                    } else {
                        self.homeScreenView.runWhenReady(null);
                    }
                }
            } break;
            case 21: {
                final CameraManager camera = (CameraManager) target;
                final CameraManager.TorchCallback callback = (CameraManager.TorchCallback) payload;
                // The camera service can throw here; errors are logged, not propagated.
                try {
                    camera.unregisterTorchCallback(callback);
                }
                 catch (Exception e) {
                    ErrorLog.log("MainActivity", e);
                }
            } break;
            case 22: {
                // Removes every stored reference to apps that have stayed missing past a
                // threshold. Packages come from visible desktop app icons, unlocked lock entries,
                // recent apps and app gestures; presence is judged by the package manager and
                // launcher activities, missing time is kept in the settings JSON under "gone", and
                // stale packages are purged table by table before the UI is told.
                final MainActivity self = (MainActivity) this.target;
                final Context context = (Context) this.payload;
                List<String> stale = new ArrayList<>();
                try {
                    // Insertion-ordered set, so a package named by several sources is checked
                    // once.
                    final LinkedHashSet<String> packages = new LinkedHashSet<>();
                    final ViewItemRepository dao = FileExplorerApp.getInstance().getItemRepository();
                    for (DesktopItemEntity entity :
                            (List<DesktopItemEntity>) ((BaseDatabase) dao.first).performBlocking(
                                    true, false, (SuspendFunction) new DbOpTask((byte) 22))) {
                        if ("AppIcon".equals(entity.type) && !entity.isHidden) {
                            MainActivity.addPackage(packages, entity.pkg);
                        }
                    }
                    for (LockedAppEntity entity :
                            (List<LockedAppEntity>) FileExplorerApp.getInstance().getAppLockDao().getAll()) {
                        if (!LockUtils.isLocked(entity)) {
                            MainActivity.addPackage(packages, entity.packageName);
                        }
                    }
                    for (RecentAppEntity entity :
                            (List<RecentAppEntity>) FileExplorerApp.getInstance().getRecentAppDao().getAll()) {
                        if (entity.isApp) {
                            MainActivity.addPackage(packages, entity.pkg);
                        }
                    }
                    for (GestureDataEntity entity :
                            (List<GestureDataEntity>) FileExplorerApp.getInstance().getGestureDao().getAll()) {
                        if ("app".equals(entity.type)) {
                            MainActivity.addPackage(packages, entity.packageName);
                        }
                    }
                    final PackageManager pm = context.getPackageManager();
                    JSONObject registry = MainActivity.loadSettings(context);
                    // Serialized snapshot used to write the settings back only when something
                    // changed.
                    final String before = registry.toString();
                    final JSONObject gone = registry.optJSONObject("gone");
                    Set<String> external = MainActivity.loadPackageSet("external", registry);
                    Set<String> installed = MainActivity.loadPackageSet("installed", registry);
                    Set<String> launchable = new HashSet<>();
                    // If LauncherApps is unavailable or throws, launchable stays empty and the
                    // pass continues.
                    try {
                        final LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
                        if (launcherApps != null) {
                            for (LauncherActivityInfo info :
                                    launcherApps.getActivityList(null, android.os.Process.myUserHandle())) {
                                launchable.add(info.getComponentName().getPackageName());
                            }
                        }
                    }
                     catch (Exception ignored) {
                    }
                    Set<String> hidden = MainActivity.loadHiddenPackages(context);
                    List<String> possiblyGone = new ArrayList<>();
                    for (String pkg :
                            packages) {
                        final ApplicationInfo appInfo = MainActivity.getApplicationInfoOrNull(pm, pkg);
                        if (appInfo != null) {
                            boolean sd;
                            // An app counts as external when flagged for external storage or when
                            // its storageUuid names a volume other than the default one; a null
                            // UUID counts as internal.
                            if ((appInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                                sd = true;
                            } else {
                                final UUID volume = appInfo.storageUuid;
                                sd = volume != null && !StorageManager.UUID_DEFAULT.equals(volume);
                            }
                            if (sd) {
                                external.add(pkg);
                            } else {
                                external.remove(pkg);
                            }
                            installed.add(pkg);
                        } else if (MainActivity.hasLauncherEntry(pm, pkg)) {
                            installed.add(pkg);
                        } else if (!external.contains(pkg) && !hidden.contains(pkg)) {
                            possiblyGone.add(pkg);
                        }
                    }
                    // If more than max(3, half the packages) look missing, the pass stops before
                    // saving or deleting anything. With 10 packages the limit is 5, so 6 missing
                    // aborts; with 4 packages the limit is 3, so all 4 missing aborts.
                    if (possiblyGone.size() > Math.max(3, packages.size() / 2)) {
                        Log.w(
                                "MainActivity",
                                possiblyGone.size()
                                        + " of "
                                        + packages.size()
                                        + " apps look uninstalled: the package manager cannot be read right now");
                        return;
                    }
                    final long now = System.currentTimeMillis();
                    final long uptime = SystemClock.elapsedRealtime();
                    int boot = -1;
                    try {
                        // boot stays -1 when the setting is absent or unreadable, which forces the
                        // wall-clock path below.
                        boot = Settings.Global.getInt(context.getContentResolver(), "boot_count", -1);
                    }
                     catch (Exception ignored) {
                    }
                    // Accumulate how long each package has been missing; uptime is used when still in the same boot
                    final JSONObject updatedGone = new JSONObject();
                    for (String pkg :
                            possiblyGone) {
                        final JSONObject previous = gone != null ? gone.optJSONObject(pkg) : null;
                        // A package without a previous record starts at 0, so on its first miss it
                        // is only recorded unless its threshold is 0.
                        long missingFor = 0;
                        if (previous != null) {
                            final long previouslyMissing = Math.max(0, previous.optLong("m", 0L));
                            final long previousUptime = previous.optLong("u", -1);
                            // Same boot with uptime not gone backwards adds elapsed uptime, which
                            // wall-clock changes cannot shift; otherwise time since the stored t
                            // is added, floored at 0. Example: m 60000, u 100000 and current
                            // uptime 160000 in the same boot give 120000.
                            if (boot >= 0
                                    && previous.optInt("b", -1) == boot
                                    && previousUptime >= 0
                                    && uptime >= previousUptime) {
                                missingFor = previouslyMissing + (uptime - previousUptime);
                            } else {
                                missingFor = previouslyMissing + Math.max(0, now - previous.optLong("t", now));
                            }
                        }
                        // Packages once seen installed use recentThresholdMs, others
                        // staleThresholdMs.
                        final long threshold = installed.contains(pkg) ? MainActivity.recentThresholdMs : MainActivity.staleThresholdMs;
                        if (missingFor >= threshold) {
                            stale.add(pkg);
                        } else {
                            updatedGone.put(
                                    pkg,
                                    new JSONObject()
                                            .put("t", now)
                                            .put("b", boot)
                                            .put("u", uptime)
                                            .put("m", missingFor));
                        }
                    }
                    // external is trimmed to referenced packages; installed becomes the old set
                    // limited to referenced or launchable packages, plus every launchable one,
                    // with launchable extended in place only to serve as that filter.
                    external.retainAll(packages);
                    installed.addAll(launchable);
                    launchable.addAll(packages);
                    installed.retainAll(launchable);
                    // Replacing "gone" wholesale drops records for packages found again or judged
                    // stale, so a later miss starts counting from 0.
                    registry.put("gone", updatedGone);
                    MainActivity.saveSet(registry, "external", external);
                    MainActivity.saveSet(registry, "installed", installed);
                    if (!registry.toString().equals(before)) {
                        MainActivity.saveSettings(context, registry);
                    }
                    for (Iterator<String> it = stale.iterator(); it.hasNext(); ) {
                        String pkg = it.next();
                        // Each stale package is checked once more just before deletion; one that
                        // has reappeared leaves stale and keeps its data.
                        if (MainActivity.getApplicationInfoOrNull(pm, pkg) != null || MainActivity.hasLauncherEntry(pm, pkg)) {
                            it.remove();
                            continue;
                        }
                        final ViewItemRepository viewDao = FileExplorerApp.getInstance().getItemRepository();
                        for (DesktopItemEntity entity :
                                (List<DesktopItemEntity>) ((BaseDatabase) viewDao.first).performBlocking(
                                        true, false, (SuspendFunction) new PackageDbBlock(pkg, true, (byte) 10))) {
                            // Desktop entries are emptied in place with clearItem(entity.id).
                            // Entries elsewhere are deleted one at a time.
                            if ("Desktop".equals(entity.parentFolder)) {

                                viewDao.clearItem(entity.id);
                            } else {
                                viewDao.deleteItemOne(entity);
                            }
                        }
                        // Each remaining table is cleaned in its own try, so a failure in one is
                        // logged and the others are still cleaned for this package.
                        try {
                            // The recent-apps removal runs under self.stateLock.
                            synchronized (self.stateLock) {
                                FileExplorerApp
                                        .getInstance()
                                        .getRecentAppDao()
                                        .remove(pkg, true);
                            }
                        }
                         catch (Exception e) {
                            ErrorLog.log("MainActivity", e);
                        }
                        try {
                            ((BaseDatabase) FileExplorerApp.getInstance().getGestureDao().database).performBlocking(
                                    false, true, (SuspendFunction) new PackageBlock(pkg, (byte) 8));
                        }
                         catch (Exception e) {
                            ErrorLog.log("MainActivity", e);
                        }
                        try {
                            FileExplorerApp
                                    .getInstance()
                                    .getAppLockDao()
                                    .delete(pkg, true);
                        }
                         catch (Exception e) {
                            ErrorLog.log("MainActivity", e);
                        }
                        try {
                            ((BaseDatabase) FileExplorerApp.getInstance().getLabelDao().database).performBlocking(
                                    false, true, (SuspendFunction) new PackageDbBlock(pkg, true, (byte) 6));
                        }
                         catch (Exception e) {
                            ErrorLog.log("MainActivity", e);
                        }
                        try {
                            FileExplorerApp
                                    .getInstance()
                                    .getHiddenAppDao()
                                    .delete(pkg, true);
                        }
                         catch (Exception e) {
                            ErrorLog.log("MainActivity", e);
                        }
                        try {
                            FileExplorerApp
                                    .getInstance()
                                    .getTaskbarDao()
                                    .deleteByPackage(pkg, true);
                        }
                         catch (Exception e) {
                            ErrorLog.log("MainActivity", e);
                        }
                    }
                }
                 catch (Exception e) {
                    // An uncaught failure anywhere in the pass is logged and skips the UI update,
                    // even for packages whose records were already removed.
                    StringUtils.logException(e, new StringBuilder("uninstalled apps not dropped: "), "MainActivity");
                    return;
                }
                if (!stale.isEmpty()) {
                    // The UI learns of stale packages only after their records are gone, through
                    // ListRemovalTask kind 1 on the UI thread.
                    self.runOnUiThread(new ListRemovalTask(self, stale, (byte) 1));
                }
            } break;
            case 23: {
                final MainActivity self = (MainActivity) target;
                final ConfigCallback callback = (ConfigCallback) payload;
                // Registers the refresh task only for the callback still pending; a superseded one
                // is ignored and registration errors are logged.
                if (callback == self.pendingConfigCallback) {
                    try {
                        callback.register(new ConfigRefreshTask(self));
                    }
                     catch (Exception e) {
                        ErrorLog.log("MainActivity", e);
                    }
                }
            } break;
            case 24: {
                final MainActivity self = (MainActivity) target;
                final FrameLayout container = (FrameLayout) payload;
                // Clears the loading state first; loading is shown again in the container only
                // while the activity is active and its indicator is visible.
                self.loading = false;
                self.loadingView = null;
                if (MainActivity.isActive && self.loadingIndicator != null
                        && self.loadingIndicator.getVisibility() == View.VISIBLE) {
                    self.showLoading(container);
                }
            } break;
            case 25: {
                final MainActivity self = (MainActivity) target;
                final android.appwidget.AppWidgetHost host = (android.appwidget.AppWidgetHost) payload;
                try {
                    host.startListening();
                } catch (Exception e) {
                    Log.e("MainActivity", "Error starting widget host listening", e);
                }
                // BackgroundTask3 is posted with the host even when startListening failed.
                self.runOnUi(new BackgroundTask3(self, host));
            }
            break;
            case 26: {
                final TaggedPair self = (TaggedPair) target;
                final MainActivity activity = (MainActivity) self.secondary;
                final Bitmap bitmap = (Bitmap) payload;
                // Same save as kind 8, for a MainActivity held as the pair's secondary, writing
                // the same files/unsent/Wallpaper.jpg.
                final File wallpaperFile = new File(activity.getFilesDir().getAbsolutePath() + File.separator + "unsent" + File.separator);
                if (!wallpaperFile.exists()) {
                    wallpaperFile.mkdirs();
                }
                File file = CommonUtils.saveBitmapAsJpeg(bitmap, wallpaperFile, "Wallpaper.jpg");
                activity.runOnUiThread(new ActionRunnable2(self, file, (byte) 27));
            } break;
            case 27: {
                final TaggedPair self = (TaggedPair) target;
                final File file = (File) payload;
                final MainActivity activity = (MainActivity) self.secondary;
                // If the activity is not ready the saved file stays on disk but is not applied.
                if (!activity.isReady()) {
                    return;
                }
                LauncherUtils.setWallpaperPath(activity.mainActivity, file.getAbsolutePath());
                // A picture replaces any moving wallpaper (as DetailClickListener.setPicture), and
                // MainActivityTask 24 hides the video and 3D views and shows it.
                TileUtils.getSharedPrefs(activity.getApplicationContext()).edit()
                        .putBoolean("is_parallax_active", false)
                        .putBoolean("is_video_active", false)
                        .putBoolean("is_3d_active", false)
                        .apply();
                Log.i("Wallpaper Apply", "saveAndApplyWallpaper");
                // Run directly, not posted; the flags just written are already visible because
                // apply updates the in-memory preferences at once.
                new MainActivityTask(activity, (byte) 24).run();
            } break;
            case 28: {
                final ResultListener listener = (ResultListener) target;
                final ArrayList<DesktopItemEntity> items = (ArrayList<DesktopItemEntity>) payload;
                // Passes the loaded items to the listener on the thread running this.
                listener.onItems(items);
            } break;
            default: {
                // Any kind without a case, negative bytes included, lands here: the TaskRunnable's
                // first field is the MainActivity, whose home screen drops the package's items and
                // redraws; nothing happens without a home screen.
                final TaskRunnable local = (TaskRunnable) target;
                final String pkgName = (String) payload;
                final MainActivity activity = (MainActivity) local.first;
                final HomeScreenView Homeview;
                Homeview = activity.homeScreenView;
                if (Homeview != null) {
                    Homeview.removeItemByPackage(pkgName);
                    Homeview.invalidate();
                }
            } break;
        }
    }
}
