/*
 * Carries out one of many launcher UI actions, chosen by a byte code, on the launcher's
 * MainActivity. Each case casts the payload to the holder type it expects, reaches the activity
 * through that holder, and calls a few of its methods, usually refreshes, toasts or preference
 * writes. Several cases pass this task, tagged with a new byte code, into a fresh wrapper or
 * callback, so later work gets a reference back to it. The two long cases reset the launcher to
 * its default look (7) and apply a loaded theme's wallpaper, taskbar, colours and icon masks (14).
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

/**
 * Runs one of several launcher actions; the {@code actionType} field selects
 * which one, and {@code payload} carries the object the action works on.
 */
public final class LauncherActionTask implements Runnable {
    /**
     * Selects the branch in run(); 0 to 28 have their own cases, and any other value, including
     * negative bytes, falls to the default branch.
     */
    public final byte actionType;
    /**
     * Its runtime type must match the cast made by the selected case, or run() throws
     * ClassCastException before doing any work.
     */
    public final Object payload;

    /**
     * The payload comes first and the code second, the reverse of the field order, so callers
     * write new LauncherActionTask(holder, (byte) n).
     */
    public LauncherActionTask(Object payloadValue, byte actionCode) {
        this.actionType = actionCode;
        this.payload = payloadValue;
    }

    /**
     * Each call runs exactly one case and returns; a case never falls through into the next.
     */
    @Override
    public final void run() {
        // Only case 20 uses this, as its loop index over the app list.
        int i = 0;
        switch (this.actionType) {
            case 0:
                MultiTaskRunnable multiTaskRunnable = (MultiTaskRunnable) this.payload;
                AppDetail appDetail = (AppDetail) multiTaskRunnable.payload;
                MainActivity mainActivity = (MainActivity) multiTaskRunnable.host;
                // Linear search for the theme entry that belongs to this app; both the package
                // name and a non-null activity name must match.
                int matchIndex = 0;
                while (true) {
                    // With no match the index is reset to 0, so the selector gets the same value
                    // for "no match" as for a match at the first entry; with three entries and a
                    // match at the third, select(2) is called.
                    if (matchIndex >= mainActivity.themeDataList.size()) {
                        matchIndex = 0;
                        break;
                    }
                    // The null check on info comes before equals, so entries without an activity
                    // name are skipped rather than failing.
                    if (((ThemeInfoEntity) mainActivity.themeDataList.get(matchIndex)).pkgName.equals(appDetail.pkg) && ((ThemeInfoEntity) mainActivity.themeDataList.get(matchIndex)).info != null && ((ThemeInfoEntity) mainActivity.themeDataList.get(matchIndex)).info.equals(appDetail.activityInfoName)) {
                        break;
                    }
                    matchIndex++;
                }
                ((ItemSelector) multiTaskRunnable.secondary).select(matchIndex);
                return;
            // Marks the app with the "is_app_uninstall" flag, reloads the app list, then hands
            // this task, wrapped with code 15, to runWhenReady.
            case 1:
                AppActionTask appActionTask = (AppActionTask) this.payload;
                MainActivity mainActivity2 = appActionTask.activity;
                AppDetail pkgName = appActionTask.detail;
                boolean staticFlag = MainActivity.staticFlag;
                mainActivity2.updateAppFlag(pkgName, true, "is_app_uninstall");
                mainActivity2.reloadApps(true);
                mainActivity2.runWhenReady(new MultiRoleWrapper(this, (byte) 15));
                return;
            // Shows a long toast saying the item is already on the taskbar.
            case 2:
                MultiTaskRunnable multiTaskRunnable2 = (MultiTaskRunnable) this.payload;
                MainActivity mainActivity3 = (MainActivity) multiTaskRunnable2.host;
                IconUtil.showToast(mainActivity3, R.string.taskbar_item_already_present, mainActivity3.mainActivity, 1);
                return;
            // Cases 3, 4 and 5 show the same long "tile already exists" toast; they differ only in
            // the holder type the payload is cast to.
            case 3:
                PinTileRunnable pinTileRunnable = (PinTileRunnable) this.payload;
                ToastUtils.makeText(pinTileRunnable.activity.mainActivity, R.string.tile_already_exists, 1).show();
                return;
            case 4:
                TileMessageTask tileMessageTask = (TileMessageTask) this.payload;
                ToastUtils.makeText(tileMessageTask.activity.mainActivity, R.string.tile_already_exists, 1).show();
                return;
            case 5:
                PinTileRunnable pinTileRunnable2 = (PinTileRunnable) this.payload;
                ToastUtils.makeText(pinTileRunnable2.activity.mainActivity, R.string.tile_already_exists, 1).show();
                return;
            // Redraws the taskbar icons of the activity held by the payload.
            case 6:
                ((MainActivityTask) this.payload).activity.refreshTaskbarIcons();
                return;
            // Resets the launcher to its default theme: theme data is cleared, colours go back to
            // fixed defaults, stored theme preferences are cleared and every view that shows theme
            // colours is refreshed.
            case 7:
                NotificationRemovalTask notificationRemovalTask = (NotificationRemovalTask) this.payload;
                SharedPreferences.Editor editor = notificationRemovalTask.editor;
                MainActivity mainActivity4 = notificationRemovalTask.activity;
                // The cached theme list and its background, foreground and overlay are dropped
                // before any refresh, so the refresh calls below do not pick up the old theme's
                // assets.
                mainActivity4.themeDataList.clear();
                mainActivity4.themeBackground = null;
                mainActivity4.themeForeground = null;
                mainActivity4.themeOverlay = null;
                mainActivity4.resetThemeState();
                mainActivity4.refreshTaskbar(false);
                mainActivity4.refreshTaskbarIcons();
                // The fixed default colours are written first; the later calls that read the start
                // menu colours then get these values back.
                LauncherUtils.setTimeColor(mainActivity4.getApplicationContext(), "#000000");
                LauncherUtils.setStartMenuTextColor(mainActivity4.getApplicationContext(), "#000000");
                LauncherUtils.setActionCenterButtonColor(mainActivity4.getApplicationContext(), "#0078d7");
                LauncherUtils.setLauncherParams(mainActivity4.getApplicationContext(), "");
                // Color.parseColor throws IllegalArgumentException on a malformed string, so a bad
                // stored "taskbar_color" stops the reset here; "#EDEDED" is used only when the key
                // is absent.
                mainActivity4.applyTaskbarTheme(Color.parseColor(notificationRemovalTask.prefs.getString("taskbar_color", "#EDEDED")), Color.parseColor(mainActivity4.getTaskbarIconColor()), null);
                mainActivity4.startButton.setPadding(0, 0, 0, 0);
                // The start button loses any theme padding and gets the stock selector drawable
                // again, as do the hidden-icons, people and cortana buttons below.
                mainActivity4.startButton.setImageResource(R.drawable.window_selector);
                ((ImageView) mainActivity4.findViewById(R.id.iv_hidden_icons)).setImageResource(R.drawable.up_arrow);
                ((ImageView) mainActivity4.findViewById(R.id.ib_people)).setImageResource(R.drawable.people);
                ((ImageView) mainActivity4.findViewById(R.id.ib_cortana)).setImageResource(R.drawable.cortana_icon);
                mainActivity4.applyStartMenuBackground(null);
                mainActivity4.updateSystemIcons();
                mainActivity4.resetColorSelection();
                mainActivity4.resetIconSelection();
                // The theme folder name and the "PACKAGE_NAME" entry are cleared in two separate
                // preference files, and the theme is marked as not purchased.
                SharedPreferences.Editor edit = LauncherUtils.getPrefs(mainActivity4.getApplicationContext()).edit();
                edit.putString("theme_folder_name", null);
                edit.apply();
                PreferenceManager.getDefaultSharedPreferences(mainActivity4.getApplicationContext()).edit().putString("PACKAGE_NAME", null).apply();
                LauncherUtils.setThemePurchased(mainActivity4.getApplicationContext(), false);
                mainActivity4.refreshStartMenu();
                // launcherParam is cleared before refreshState, so that refresh runs with no
                // launcher parameter set.
                mainActivity4.launcherParam = null;
                mainActivity4.refreshState();
                // Reads the text colour back after the setters above ran, instead of passing the
                // literal again.
                mainActivity4.applyStartMenuTextColor(Color.parseColor(LauncherUtils.getStartMenuTextColor(mainActivity4.mainActivity)));
                // Each adapter and dialog helper may be null when its section has not been built,
                // so each is checked before it is notified.
                StartMenuSectionAdapter startMenuSectionAdapter = mainActivity4.glanceAdapter;
                if (startMenuSectionAdapter != null) {
                    startMenuSectionAdapter.notifyChanged();
                }
                StartMenuSectionAdapter startMenuSectionAdapter2 = mainActivity4.appsAdapter;
                if (startMenuSectionAdapter2 != null) {
                    startMenuSectionAdapter2.notifyChanged();
                }
                StartMenuSectionAdapter startMenuSectionAdapter3 = mainActivity4.exploreAdapter;
                if (startMenuSectionAdapter3 != null) {
                    startMenuSectionAdapter3.notifyChanged();
                }
                ProgressDialogHelper progressDialogHelper = mainActivity4.primaryDialogHelper;
                if (progressDialogHelper != null) {
                    progressDialogHelper.notifyChanged();
                }
                if (mainActivity4.appListAdapter != null) {
                    AppsListAdapter appListAdapter = mainActivity4.appListAdapter;
                    // The list adapter caches its own text colour, so it is recomputed from the
                    // start menu colour before notifyDataSetChanged redraws the rows.
                    appListAdapter.textColor = Color.parseColor(LauncherUtils.getStartMenuColor(appListAdapter.activity));
                    mainActivity4.appListAdapter.notifyDataSetChanged();
                }
                ProgressDialogHelper progressDialogHelper2 = mainActivity4.secondaryDialogHelper;
                if (progressDialogHelper2 != null) {
                    progressDialogHelper2.notifyChanged();
                }
                ProgressDialogHelper progressDialogHelper3 = mainActivity4.tertiaryDialogHelper;
                if (progressDialogHelper3 != null) {
                    progressDialogHelper3.notifyChanged();
                }
                // Every registered theme, style, colour and icon listener is told about the reset,
                // in that order, each given the same activity.
                Iterator it = mainActivity4.listenerRegistry.getListeners(ThemeListener.class).iterator();
                while (it.hasNext()) {
                    ((ThemeListener) it.next()).apply(mainActivity4.mainActivity);
                }
                Iterator it2 = mainActivity4.listenerRegistry.getListeners(StyleListener.class).iterator();
                while (it2.hasNext()) {
                    ((StyleListener) it2.next()).refresh(mainActivity4.mainActivity);
                }
                Iterator it3 = mainActivity4.listenerRegistry.getListeners(ColorListener.class).iterator();
                while (it3.hasNext()) {
                    ((ColorListener) it3.next()).apply(mainActivity4.mainActivity);
                }
                Iterator it4 = mainActivity4.listenerRegistry.getListeners(IconListener.class).iterator();
                while (it4.hasNext()) {
                    ((IconListener) it4.next()).refresh(mainActivity4.mainActivity);
                }
                // Both labels go back to plain black, matching the default text colour set above.
                mainActivity4.primaryLabel.setTextColor(Color.BLACK);
                mainActivity4.secondaryLabel.setTextColor(Color.BLACK);
                // The taskbar drawable id is cleared through the editor held by the payload, not
                // through the preference files written above.
                editor.putString("taskbar_drawable_id", null);
                editor.apply();
                // The "default theme applied" toast is optional; either way the case returns after
                // the reset.
                if (notificationRemovalTask.showToast) {
                    ToastUtils.makeText(mainActivity4, R.string.default_theme_applied, 1).show();
                    return;
                }
                return;
            // Looks up the home screen page for the recycler's index; if it exists, this task is
            // queued on that page with code 8.
            case 8:
                IconRepository iconRepository = (IconRepository) ((DispatchTask3) this.payload).first;
                ViewHolderRecycler viewHolderRecycler = (ViewHolderRecycler) iconRepository.recycler;
                HomeScreenView homeScreenView = ((MainActivity) viewHolderRecycler.activity).getHomeScreenView(viewHolderRecycler.index);
                if (homeScreenView != null) {
                    homeScreenView.runWhenReady(new TaggedHolder((byte) 8, this, homeScreenView, false));
                    return;
                } else {
                    ((MainActivity) ((ViewHolderRecycler) iconRepository.recycler).activity).finishPageLoading();
                    return;
                }
            // Asks the activity to lay itself out again.
            case 9:
                MainActivity mainActivity5 = ((MainActivityTask) this.payload).activity;
                boolean staticFlag2 = MainActivity.staticFlag;
                mainActivity5.updateLayout();
                return;
            // Copies the activity's displayText into the TextView held as the payload's secondary
            // object.
            case 10:
                MultiTaskRunnable multiTaskRunnable3 = (MultiTaskRunnable) this.payload;
                ((TextView) multiTaskRunnable3.secondary).setText(((MainActivity) multiTaskRunnable3.host).displayText);
                return;
            // The "something went wrong" toast is shown only while the activity reports it is
            // ready; otherwise the case does nothing.
            case 11:
                MainActivity mainActivity6 = (MainActivity) ((DispatchTask3) this.payload).first;
                boolean staticFlag3 = MainActivity.staticFlag;
                if (mainActivity6.isReady()) {
                    ToastUtils.makeText(mainActivity6.mainActivity, R.string.something_went_wrong, 1).show();
                    return;
                }
                return;
            // When the activity is ready, any pending task is cancelled before a new one, wrapping
            // this task with code 8, is scheduled.
            case 12:
                MainActivityTask mainActivityTask = (MainActivityTask) ((ThemeLoadTask) this.payload).source;
                MainActivity mainActivity7 = mainActivityTask.activity;
                boolean staticFlag4 = MainActivity.staticFlag;
                if (mainActivity7.isReady()) {
                    // Replace the previously scheduled task with a new one
                    FileExplorerApp.cancelTask(mainActivityTask.activity.pendingTask);
                    // The new task is stored in pendingTask inside the same call, so the next run
                    // of this case can cancel it and at most one stays scheduled through this
                    // field.
                    FileExplorerApp.scheduleTask(mainActivityTask.activity.pendingTask = new BackgroundTask3(this, (byte) 8));
                    return;
                }
                return;
            // The payload wraps another LauncherActionTask whose own payload is an IconLoaderTask;
            // its state is refreshed only while the activity is neither finishing nor destroyed.
            case 13:
                LauncherActionTask launcherActionTask = (LauncherActionTask) ((DispatchTask3) this.payload).first;
                Activity activity = ((IconLoaderTask) launcherActionTask.payload).activity.mainActivity;
                if (activity == null || activity.isFinishing() || ((IconLoaderTask) launcherActionTask.payload).activity.mainActivity.isDestroyed()) {
                    return;
                }
                ((IconLoaderTask) launcherActionTask.payload).activity.refreshState();
                return;
            // Applies a loaded theme to the live UI in three try blocks, wallpaper, then taskbar
            // and start menu, then icon masks, so a failure in one step is logged and the later
            // steps still run.
            case 14:
                IconLoaderTask iconLoaderTask = (IconLoaderTask) this.payload;
                // Both arrays belong to the payload; the wallpaper id chosen below is written into
                // wallpaperIds[0], so the payload keeps it after this case ends.
                int[] taskbarDrawableIds = iconLoaderTask.taskbarDrawableIds;
                int[] wallpaperIds = iconLoaderTask.extraInts;
                Resources resources = iconLoaderTask.resources;
                MainActivity mainActivity8 = iconLoaderTask.activity;
                Activity activity2 = mainActivity8.mainActivity;
                // Bails out when the activity is finishing or destroyed, since the steps below
                // touch its views and dialogs.
                if (activity2 == null || activity2.isFinishing() || mainActivity8.mainActivity.isDestroyed()) {
                    Log.w("MainActivity", "Activity no longer valid, aborting theme UI update");
                    return;
                }
                mainActivity8.resetColorSelection();
                // color_pos of -1 stores that no preset colour is selected now that the theme sets
                // the colours.
                mainActivity8.prefsEditor.putInt("color_pos", -1);
                mainActivity8.prefsEditor.apply();
                try {
                    // Screens of at most 1920 try "wallpaper3" first and larger ones "wallpaper2";
                    // getIdentifier returns 0 when no such drawable exists in the stored package.
                    if (LauncherUtil.getScreenDimension(mainActivity8.mainActivity, true) <= 1920) {
                        wallpaperIds[0] = resources.getIdentifier("wallpaper3", "drawable", LauncherUtils.getStoredPackageName(mainActivity8.mainActivity));
                    } else {
                        wallpaperIds[0] = resources.getIdentifier("wallpaper2", "drawable", LauncherUtils.getStoredPackageName(mainActivity8.mainActivity));
                    }
                    // Fallback chain: a screen reporting 1080 without "wallpaper3" gets 0, then
                    // tries "wallpaper2"; if that is also 0, "funbg" is tried, and with none
                    // present no dialog is shown.
                    if (wallpaperIds[0] <= 0) {
                        wallpaperIds[0] = resources.getIdentifier("wallpaper2", "drawable", LauncherUtils.getStoredPackageName(mainActivity8.mainActivity));
                    }
                    int wallpaperId = wallpaperIds[0];
                    if (wallpaperId > 0) {
                        // The wallpaper is not set here; a "wallpaper_confirmation" dialog is
                        // shown with the chosen resource id.
                        new PermissionDialogTask(mainActivity8.mainActivity, "wallpaper_confirmation", wallpaperId).show();
                    } else {
                        wallpaperIds[0] = resources.getIdentifier("funbg", "drawable", LauncherUtils.getStoredPackageName(mainActivity8.mainActivity));
                        if (wallpaperIds[0] > 0) {
                            new PermissionDialogTask(mainActivity8.mainActivity, "wallpaper_confirmation", wallpaperIds[0]).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("MainActivity", "Error applying wallpaper in theme: " + e.getMessage(), e);
                }
                try {
                    // A theme taskbar drawable is used only when its id is positive; otherwise the
                    // taskbar is themed with the two colours alone.
                    if (taskbarDrawableIds[0] > 0) {
                        int parseColor = Color.parseColor(mainActivity8.prefs.getString("taskbar_color", "#EDEDED"));
                        int parseColor2 = Color.parseColor(mainActivity8.getTaskbarIconColor());
                        int taskbarDrawableId = taskbarDrawableIds[0];
                        ThreadLocal threadLocal = PendingPostHolder.threadLocal;
                        mainActivity8.applyTaskbarTheme(parseColor, parseColor2, resources.getDrawable(taskbarDrawableId, null));
                    } else {
                        mainActivity8.applyTaskbarTheme(Color.parseColor(mainActivity8.prefs.getString("taskbar_color", "#EDEDED")), Color.parseColor(mainActivity8.getTaskbarIconColor()), null);
                    }
                    mainActivity8.updateTaskbarLayout();
                    mainActivity8.updateSearchBar(false);
                    mainActivity8.updateTaskView(false);
                    mainActivity8.applyThemeIcons();
                    mainActivity8.refreshTaskbarIcons();
                    mainActivity8.refreshStartMenu();
                    // The labels get the start menu background colour while the menu text gets the
                    // text colour, two separate stored values.
                    int parseColor3 = Color.parseColor(LauncherUtils.getStartMenuTextColor(mainActivity8.mainActivity));
                    int parseColor4 = Color.parseColor(LauncherUtils.getStartMenuColor(mainActivity8.mainActivity));
                    mainActivity8.primaryLabel.setTextColor(parseColor4);
                    mainActivity8.secondaryLabel.setTextColor(parseColor4);
                    mainActivity8.applyStartMenuTextColor(parseColor3);
                    // Same null-checked refresh of adapters and dialog helpers as the
                    // default-theme reset, run here with the theme's colours.
                    StartMenuSectionAdapter startMenuSectionAdapter4 = mainActivity8.glanceAdapter;
                    if (startMenuSectionAdapter4 != null) {
                        startMenuSectionAdapter4.notifyChanged();
                    }
                    StartMenuSectionAdapter startMenuSectionAdapter5 = mainActivity8.appsAdapter;
                    if (startMenuSectionAdapter5 != null) {
                        startMenuSectionAdapter5.notifyChanged();
                    }
                    StartMenuSectionAdapter startMenuSectionAdapter6 = mainActivity8.exploreAdapter;
                    if (startMenuSectionAdapter6 != null) {
                        startMenuSectionAdapter6.notifyChanged();
                    }
                    ProgressDialogHelper progressDialogHelper4 = mainActivity8.primaryDialogHelper;
                    if (progressDialogHelper4 != null) {
                        progressDialogHelper4.notifyChanged();
                    }
                    if (mainActivity8.appListAdapter != null) {
                        AppsListAdapter appListAdapter2 = mainActivity8.appListAdapter;
                        appListAdapter2.textColor = Color.parseColor(LauncherUtils.getStartMenuColor(appListAdapter2.activity));
                        mainActivity8.appListAdapter.notifyDataSetChanged();
                    }
                    ProgressDialogHelper progressDialogHelper5 = mainActivity8.secondaryDialogHelper;
                    if (progressDialogHelper5 != null) {
                        progressDialogHelper5.notifyChanged();
                    }
                    ProgressDialogHelper progressDialogHelper6 = mainActivity8.tertiaryDialogHelper;
                    if (progressDialogHelper6 != null) {
                        progressDialogHelper6.notifyChanged();
                    }
                    // The taskbar is refreshed last, after its layout, icons and colours have all
                    // been updated.
                    mainActivity8.refreshTaskbar(false);
                } catch (Exception e) {
                    Log.e("MainActivity", "Error updating UI elements in theme: " + e.getMessage(), e);
                }
                try {
                    // The four icon types whose masks are applied; the list and this task go to
                    // applyIconMasks wrapped in a task with code 21.
                    ArrayList iconTypes = new ArrayList();
                    iconTypes.add("SystemIcon");
                    iconTypes.add("LockedAppFolderIcon");
                    iconTypes.add("HiddenAppFolderIcon");
                    iconTypes.add("AppAdIcon");
                    mainActivity8.applyIconMasks(new DispatchTask3((byte) 21, this, iconTypes, false));
                    return;
                } catch (Exception e) {
                    Log.e("MainActivity", "Error setting icon masks: " + e.getMessage(), e);
                    return;
                }
            // Drops focus from the search field, then closes the search panel.
            case 15:
                MainActivity mainActivity9 = (MainActivity) ((ListenerHolder) this.payload).activity;
                mainActivity9.findViewById(R.id.ac_tv_search_cortana).clearFocus();
                mainActivity9.closeSearch();
                return;
            // Opens the system screen for notification policy access.
            case 16:
                PolicyAccessTask policyAccessTask = (PolicyAccessTask) ((TaskRunnable2) this.payload).target;
                try {
                    policyAccessTask.activity.startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
                    return;
                } catch (Exception e) {
                    MainActivity mainActivity10 = policyAccessTask.activity;
                    IconUtil.showToast(mainActivity10, R.string.mobile_doesnt_allow, mainActivity10.mainActivity, 1);
                    return;
                }
            // Dismisses the open panels on the activity reached through the listener's host chain.
            case 17:
                ((MainActivity) ((ActionClickListener2) ((ListenerHolder) this.payload).listener).host.host).dismissPanels();
                return;
            // Refreshes the "app_status" setting on the activity reached through the runnable's
            // host chain.
            case 18:
                MainActivity mainActivity11 = (MainActivity) ((DelayedClickRunnable) this.payload).host.host;
                boolean staticFlag5 = MainActivity.staticFlag;
                mainActivity11.refreshSetting("app_status");
                return;
            // Dismisses the loading dialog only when it exists and is showing; an exception from
            // the long cast chain is logged, not thrown.
            case 19:
                RefreshCallback refreshCallback = (RefreshCallback) ((ChooseCallback) this.payload).target;
                try {
                    ProgressDialogHelper dialogController = ((DialogHost) ((HolderWrapper) ((AdLoadErrorTask) ((ThemeLoadTask) refreshCallback.themeTask).source).wrapper).dialogHost).activity.loadingDialog;
                    if (dialogController != null && dialogController.dialog.isShowing()) {
                        ((DialogHost) ((HolderWrapper) ((AdLoadErrorTask) ((ThemeLoadTask) refreshCallback.themeTask).source).wrapper).dialogHost).activity.loadingDialog.dismiss();
                    }
                    return;
                } catch (Exception e) {
                    ErrorLog.logError("MainActivity", e);
                    return;
                }
            // Sends each app in the list to handleAppUpdate with its own wrapper carrying this
            // task and code 17; an empty list does nothing.
            case 20:
                AppListPayload appListPayload = (AppListPayload) this.payload;
                ArrayList apps = (ArrayList) appListPayload.apps;
                int size = apps.size();
                while (i < size) {
                    Object app = apps.get(i);
                    i++;
                    AppDetail appDetail2 = (AppDetail) app;
                    MainActivity mainActivity12 = (MainActivity) appListPayload.activity;
                    MultiRoleWrapper multiRoleWrapper = new MultiRoleWrapper(this, (byte) 17);
                    boolean staticFlag6 = MainActivity.staticFlag;
                    mainActivity12.handleAppUpdate(appDetail2, multiRoleWrapper);
                }
                return;
            // Reloads the home screen grid when the "refresh_grid" preference asks for it, then
            // adds two widgets.
            case 21:
                MainActivityTask mainActivityTask2 = (MainActivityTask) this.payload;
                MainActivity mainActivity13 = mainActivityTask2.activity;
                // Holds the activity's lock for the check and the counter update, so code that
                // also locks on the activity sees pendingPageCount and gridRefreshPending change
                // together.
                synchronized (mainActivity13) {
                    if (!mainActivity13.isFinishing() && !mainActivity13.isDestroyed()) {
                        // The pending flag is cleared first, whether or not a reload follows.
                        mainActivity13.gridRefreshPending = false;
                        if (LauncherUtils.getPrefs(mainActivity13.mainActivity).getBoolean("refresh_grid", false)) {
                            // Reload every home screen page on its own thread
                            int pageCount = mainActivity13.pendingPageCount = LauncherUtils.getPageCount(mainActivity13.mainActivity);
                            // One thread per page, each given its page number and a recycler for
                            // that page; with a page count of 3, pages 0, 1 and 2 load on three
                            // threads.
                            for (int page = 0; page < pageCount; page++) {
                                MainActivity activity3 = mainActivity13.mainActivity;
                                ViewHolderRecycler viewHolderRecycler2 = new ViewHolderRecycler(mainActivity13, page, (byte) 8);
                                ExecutorService executorService = LauncherUtils2.executor;
                                new Thread(new TaskRunner(page, activity3, viewHolderRecycler2, (byte) 3)).start();
                            }
                            // The preference is cleared once the threads are started, so a later
                            // run does not reload the grid again unless it is set anew.
                            LauncherUtils.setRefreshGrid(mainActivity13.mainActivity, false);
                        }
                        // With nothing pending, page loading is finished at once; this covers a
                        // page count of 0 and a run where no reload was requested and none is
                        // outstanding.
                        if (mainActivity13.pendingPageCount == 0) {
                            mainActivity13.finishPageLoading();
                        }
                    }
                }
                // This step sits outside the lock and the liveness check, so it runs whenever
                // rootLayout is set.
                MainActivity mainActivity14 = mainActivityTask2.activity;
                if (mainActivity14.rootLayout != null) {
                    mainActivity14.addWidget(80, 10008, false, null);
                    mainActivityTask2.activity.addWidget(20, 10006, false, null);
                    return;
                }
                return;
            // Refreshes the activity's ad state, then updates ad visibility in each file pane that
            // exists.
            case 22:
                MainActivity mainActivity15 = ((MainActivityListener2) this.payload).activity;
                boolean staticFlag7 = MainActivity.staticFlag;
                mainActivity15.refreshAdState();
                FileListFragment fileListFragment = mainActivity15.firstPane;
                if (fileListFragment != null) {
                    fileListFragment.updateAdVisibility();
                }
                FileListFragment fileListFragment2 = mainActivity15.secondPane;
                if (fileListFragment2 != null) {
                    fileListFragment2.updateAdVisibility();
                    return;
                }
                return;
            // Marks the app with the "is_hide_app" flag, then reloads the apps with a callback
            // that carries this task and code 19.
            case 23:
                AppUninstallTask appUninstallTask = (AppUninstallTask) this.payload;
                MainActivity mainActivity16 = appUninstallTask.activity;
                AppDetail appDetail3 = appUninstallTask.detail;
                boolean staticFlag8 = MainActivity.staticFlag;
                mainActivity16.updateAppFlag(appDetail3, true, "is_hide_app");
                mainActivity16.reloadApps(new RefreshCallback(this, (byte) 19));
                return;
            // Cases 24 and 25 refresh the recent apps only when that feature is enabled; they
            // differ in how the payload leads to the activity.
            case 24:
                MainActivity mainActivity17 = (MainActivity) ((ActivityHolder) this.payload).activity;
                if (LauncherUtils.isRecentAppsEnabled(mainActivity17.mainActivity)) {
                    mainActivity17.refreshRecentApps();
                    return;
                }
                return;
            case 25:
                MainActivityTask mainActivityTask3 = (MainActivityTask) ((BackgroundTask) this.payload).target;
                if (LauncherUtils.isRecentAppsEnabled(mainActivityTask3.activity.mainActivity)) {
                    mainActivityTask3.activity.refreshRecentApps();
                    return;
                }
                return;
            // Shows a centred long toast asking to reinstall the app, then finishes the activity;
            // 17 is the value of Gravity.CENTER.
            case 26:
                MainActivity mainActivity18 = ((MainActivityTask) this.payload).activity;
                Toast makeText = ToastUtils.makeText(mainActivity18.mainActivity, R.string.reinstall_app, 1);
                makeText.setGravity(17, 0, 0);
                makeText.show();
                mainActivity18.finish();
                return;
            // Dismisses the open panels of the activity held by the payload.
            case 27:
                ((ActivityEventTask) this.payload).host.dismissPanels();
                return;
            // Reloads the apps with an AdLoadErrorTask that carries this task and code 20.
            case 28:
                ((AppActionTask) this.payload).activity.reloadApps(new AdLoadErrorTask(this, (byte) 20));
                return;
            // Any code without its own case, including negative bytes, also dismisses the panels,
            // so its payload must be an ActivityEventTask or the cast fails.
            default:
                ((ActivityEventTask) this.payload).host.dismissPanels();
                return;
        }
    }
}
