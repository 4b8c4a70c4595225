/*
 * Runs one job per instance, chosen by kind over a target whose type depends on that kind, with an
 * optional payload and a boolean. All four fields are fixed at construction, and run reads them
 * once and casts target, so a kind paired with the wrong target type throws ClassCastException.
 * Kind 0 reads the page's saved items, the locked and hidden app tables and the launcher
 * activities of every user profile. It then hands the sorted list to TaskRunner2 on the UI thread.
 * Kinds 18, 20 and 21 call MultiTaskRunnable.run directly on the current thread, and kind 14 does
 * a blocking database write before reloading the taskbar.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserHandle;
import android.os.UserManager;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.ThemeItem;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Runnable whose kind selects the job. Kind 0 builds the app list for AppsListActivity, 1 saves
 * the large-icon setting, 2 forwards the flag to a BooleanCallback, 14 pins a taskbar entry, 18
 * removes an uninstalled app, 20 shows a contact's dialog, 21 follows a stored contact photo, 29
 * takes the hidden apps after an unhide, and any other kind finishes a theme download.
 */
public final class TaskRunnable2 implements Runnable {
    /**
     * Read only by the switch in run. Any value without its own case falls to default, which
     * treats target as a ThemeDetailActivity.
     */
    public final byte kind;
    public final Object target;
    /**
     * Kind 0 uses it to keep hidden apps (marked isHidden), kind 1 stores it as "large", kind 2
     * passes it on, and default uses it to pick the update message over the download message.
     */
    public final boolean arg;
    /** The value that some kinds carry beside the target (kind 14: the taskbar entry to store). */
    public final Object payload;

    /**
     * Leaves payload null. Kinds 14, 18, 20, 21 and 29 read payload, so with this constructor they
     * receive null.
     */
    public TaskRunnable2(byte kindCode, Object targetObject, boolean flag) {
        this.kind = kindCode;
        this.target = targetObject;
        this.arg = flag;
        this.payload = null;
    }

    public TaskRunnable2(byte kindCode, Object targetObject, Object payload, boolean flag) {
        this.kind = kindCode;
        this.target = targetObject;
        this.payload = payload;
        this.arg = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kindCode = this.kind;
        boolean flag = this.arg;
        Object targetObject = this.target;
        switch (kindCode) {
            case 0:
                AppsListActivity appsListActivity = (AppsListActivity) targetObject;
                int flags = AppsListActivity.DEFAULT_FLAGS;
                HashSet savedKeys = new HashSet();
                String folderName = appsListActivity.folderName;
                int savedCount;
                // With no folder name the saved items are skipped, so savedCount is 0 and up to 20
                // apps are offered.
                if (folderName != null) {
                    int pageNo = appsListActivity.pageNo;
                    ExecutorService executorService = LauncherUtils2.executor;
                    List<DesktopItemEntity> items = (List) FileExplorerApp.getInstance().getViewItemRepository().getItemsByPageAndName(pageNo, folderName);
                    int removedStale;
                    if (items != null) {
                        removedStale = 0;
                        // Remove app icons whose app is no longer available
                        for (int size = items.size() - 1; size >= 0; size--) {
                            if (items.get(size).type.equals("AppIcon") && !LauncherUtils2.isItemAvailable(appsListActivity, items.get(size))) {
                                ViewItem staleItem = LauncherUtils2.toViewItem(items.get(size));
                                FileExplorerApp.getInstance().getViewItemRepository().removeItemFromDb(staleItem);
                                removedStale = 1;
                            }
                        }
                    } else {
                        removedStale = 0;
                    }
                    if (removedStale != 0) {
                        items.clear();
                        items = (List) FileExplorerApp.getInstance().getViewItemRepository().getItemsByPageAndName(pageNo, folderName);
                    }
                    // The Desktop folder also takes in the widgets saved on the same page, and
                    // they count toward savedCount.
                    if (folderName.equals("Desktop")) {
                        List<DesktopItemEntity> widgets = (List) FileExplorerApp.getInstance().getViewItemRepository().getItemsByPageAndName(pageNo, "Widgets");
                        if (items != null) {
                            items.addAll(widgets);
                        }
                    }
                    ArrayList savedItems = new ArrayList();
                    if (items != null) {
                        // Field-by-field copy; a new DesktopItemEntity field shows up in ViewItem
                        // only if it is added here.
                        for (int index = 0; index < items.size(); index++) {
                            ViewItem viewItem = new ViewItem();
                            viewItem.mID = items.get(index).id;
                            viewItem.xL = items.get(index).xL;
                            viewItem.yL = items.get(index).yL;
                            viewItem.xP = items.get(index).xP;
                            viewItem.yP = items.get(index).yP;
                            viewItem.userId = items.get(index).userId;
                            viewItem.pkg = items.get(index).pkg;
                            viewItem.label = items.get(index).label;
                            viewItem.rename = items.get(index).rename;
                            viewItem.type = items.get(index).type;
                            viewItem.useMask = items.get(index).useMask;
                            viewItem.widgetId = items.get(index).widgetId;
                            viewItem.widgetWidthDp = items.get(index).widgetWidthDp;
                            viewItem.widgetHeightDp = items.get(index).widgetHeightDp;
                            viewItem.parentFolder = items.get(index).parentFolder;
                            viewItem.useTheme = items.get(index).useTheme;
                            viewItem.themePackage = items.get(index).themePackage;
                            viewItem.themeResIdName = items.get(index).themeResIdName;
                            viewItem.url = items.get(index).url;
                            viewItem.resIdName = items.get(index).resIdName;
                            viewItem.time = items.get(index).time;
                            viewItem.infoName = items.get(index).infoName;
                            viewItem.noti_count = items.get(index).notiCount;
                            viewItem.folderIconIndex = items.get(index).folderIconIndex;
                            viewItem.isHidden = items.get(index).isHidden;
                            viewItem.isLocked = items.get(index).isLocked;
                            viewItem.isSystemWidget = items.get(index).isSystemWidget;
                            viewItem.notiColor = items.get(index).notiColor;
                            viewItem.isCurrentUser = items.get(index).isCurrentUser;
                            viewItem.tintColor = items.get(index).tintColor;
                            viewItem.color = items.get(index).color;
                            viewItem.spanX = items.get(index).spanX;
                            viewItem.spanY = items.get(index).spanY;
                            viewItem.colorPos = items.get(index).colorPos;
                            viewItem.pageNo = items.get(index).pageNo;
                            viewItem.isResizeEnabled = items.get(index).isResizeEnabled;
                            savedItems.add(viewItem);
                        }
                    }
                    // savedCount counts every saved item, widgets included, and sets how many new
                    // apps may still be offered.
                    savedCount = savedItems.size();
                    for (int index = 0; index < savedItems.size(); index++) {
                        ViewItem viewItem2 = (ViewItem) savedItems.get(index);
                        savedKeys.add(viewItem2.label + viewItem2.userId + viewItem2.pkg);
                    }
                } else {
                    savedCount = 0;
                }
                HashSet lockedKeys = new HashSet();
                List<LockedAppEntity> list = FileExplorerApp.getDatabase().getLockedAppDao().getAll();
                for (LockedAppEntity lockedApp : list) {
                    // Keys are packageName + isCurrentUser, later matched against pkg + isCurrentUser,
                    // so isCurrentUser must be stored in the same text form as that boolean.
                    lockedKeys.add(lockedApp.packageName + lockedApp.isCurrentUser);
                }
                HashSet hiddenKeys = new HashSet();
                List<HiddenAppEntity> listW = FileExplorerApp.getDatabase().getHiddenAppDao().getAll();
                for (HiddenAppEntity hiddenApp : listW) {
                    hiddenKeys.add(hiddenApp.packageName + hiddenApp.isCurrentUser);
                }
                ArrayList apps = new ArrayList();
                HashMap map = new HashMap();
                try {
                    UserManager userManager = (UserManager) appsListActivity.getSystemService("user");
                    LauncherApps launcherApps = (LauncherApps) appsListActivity.getSystemService("launcherapps");
                    if (userManager != null && launcherApps != null) {
                        // Every user profile is scanned, and getActivityList(null, user) returns
                        // all launchable activities for that profile.
                        for (UserHandle userHandle : userManager.getUserProfiles()) {
                            UserProfile launcherUser = new UserProfile(userManager.getSerialNumberForUser(userHandle), userHandle);
                            for (LauncherActivityInfo launcherActivityInfo : launcherApps.getActivityList(null, userHandle)) {
                                ApplicationInfo applicationInfo2 = launcherActivityInfo.getApplicationInfo();
                                AppDetail appDetail = new AppDetail();
                                // The id wraps a string made of the package and activity name with
                                // this profile's withUserSerial, so the same activity in two
                                // profiles gets two ids.
                                appDetail.userId = launcherUser.withUserSerial("(none)://" + applicationInfo2.packageName + "/" + launcherActivityInfo.getName());
                                appDetail.label = String.valueOf(launcherActivityInfo.getLabel());
                                appDetail.pkg = applicationInfo2.packageName;
                                appDetail.activityInfoName = launcherActivityInfo.getName();
                                appDetail.isSorted = false;
                                appDetail.isCurrentUser = launcherUser.isCurrentUser();
                                if (!launcherUser.isCurrentUser()) {
                                    // Profiles other than the current user are recorded by app id
                                    // and handed to TaskRunner2 along with the list.
                                    map.put(appDetail.userId, launcherUser);
                                }
                                String appKey = appDetail.pkg + appDetail.isCurrentUser;
                                // Hidden apps are dropped unless flag is true. With flag true they
                                // stay in the list and are marked isHidden.
                                if (hiddenKeys.contains(appKey)) {
                                    if (!flag) {
                                        continue;
                                    }
                                    appDetail.isHidden = true;
                                }
                                appDetail.isLocked = lockedKeys.contains(appKey);
                                // Apps already saved on this page are left out, so the list offers
                                // only apps not yet placed there.
                                if (!savedKeys.contains(appDetail.label + appDetail.userId + appDetail.pkg)) {
                                    apps.add(appDetail);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // The try wraps the whole scan, so an exception stops it and the apps gathered
                    // up to that point still go on to the UI step.
                    ErrorLog.log("AppsListActivity", e);
                }
                ArrayList preparedList = LauncherUtil.sortedCopy(apps);
                // The count is capped at 20 minus the saved items and never goes below zero. For
                // example, 5 saved items give 15, and 25 saved items give 0.
                int iMax = Math.max(0, 20 - savedCount);
                // The sorted list, the profile map and the count all go to TaskRunner2 kind 0,
                // which runs on the UI thread.
                appsListActivity.runOnUiThread(new TaskRunner2(appsListActivity, map, preparedList, iMax, (byte) 0));
                return;
            case 1:
                LargeIconSetting largeIconSetting = (LargeIconSetting) targetObject;
                MainActivity mainActivity = largeIconSetting.activity;
                // The flag is stored as "large" and applied before update(false) and the text size
                // are run. apply updates the in-memory preferences at once, so those calls read
                // the new value.
                SharedPreferences sharedPreferences = ThemeUtil.getPrefs(mainActivity);
                SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                if (flag) {
                    editorEdit.putBoolean("large", true);
                } else {
                    editorEdit.putBoolean("large", false);
                }
                editorEdit.apply();
                largeIconSetting.update(false);
                TextSizeUtil.applyTextSize(mainActivity);
                return;
            case 2:
                ((BooleanCallback) targetObject).accept(flag);
                return;
            case 14: {
                // Pins the app to the taskbar: stores its entry (payload), then shows the taskbar again.
                MainActivity pinActivity = ((AppActionTask) ((FlashFeatureTask) targetObject).target).activity;
                try {
                    MultiRoleHolder dao = FileExplorerApp.getDatabase().getTaskBarAppDao();
                    ArrayList<AppLockEntity> rows = new ArrayList<>();
                    rows.add((AppLockEntity) this.payload);
                    ((BaseDatabase) dao.primary).performBlocking(false, true, (SuspendFunction) new DaoBatchAction(dao, rows, (byte) 29));
                    pinActivity.setupTaskbarItems();
                } catch (Exception e) {
                    ErrorLog.log("MainActivity", e);
                }
                return;
            }
            case 18: {
                // An app was uninstalled (DispatchTask3 kind 18, which deleted its rows): its start
                // menu tiles go (UninstallHandler, MultiTaskRunnable kind 18), its icons leave the
                // live desktop pages, and the task bar is read again.
                MainActivity home = ((MainActivityReceiver) ((DispatchTask3) targetObject).first).mainActivity;
                // run() is called directly, so the tile removal finishes before the desktop icons
                // and taskbar are updated.
                new MultiTaskRunnable((byte) 18, new CallbackHolder(new UninstallHandler(home)), this.payload, false).run();
                // payload must be the AppDetail of the removed app, and its package is used to
                // clear the desktop.
                home.removeDesktopItem(((AppDetail) this.payload).pkg);
                home.setupTaskbarItems();
                return;
            }
            case 20:
                // A picked contact (DispatchTask3 kind 20): its dialog (MultiTaskRunnable kind 20).
                new MultiTaskRunnable((byte) 20, new CallbackHolder(((DispatchTask3) targetObject).first), this.payload, false).run();
                return;
            case 21: {
                // A contact photo was stored (TaskRunnable3 kind 2; payload: its path, null on
                // failure): the task's callback runs, or the desktop is redrawn (MultiTaskRunnable kind 21).
                TaskRunnable3 photoTask = (TaskRunnable3) targetObject;
                new MultiTaskRunnable((byte) 21, new ResultHandler((MainActivity) photoTask.context, (Runnable) photoTask.secondary), this.payload, false).run();
                return;
            }
            case 29: {
                // The hidden apps read again after an unhide (DispatchTask3 kind 27); the lists follow.
                MainActivity home = (MainActivity) ((DispatchTask3) targetObject).first;
                // The payload list is copied into a new ArrayList, so later changes to the payload
                // list do not reach hiddenApps.
                home.hiddenApps = new ArrayList((List) this.payload);
                home.reloadApps(false);
                return;
            }
            default:
                int requestCode = ThemeDetailActivity.RESULT_OK;
                ((ThemeDetailActivity) targetObject).isBusy = false;
                // flag picks the message: true gives the update-complete text, and false gives the
                // download-complete text.
                String message = ((ThemeDetailActivity) targetObject).activityContext.getString(flag ? R.string.theme_update_complete : R.string.theme_download_complete);
                ToastUtils.makeText(((ThemeDetailActivity) targetObject).activityContext, message, 0).show();
                SharedPreferences.Editor editorEdit2 = ((ThemeDetailActivity) targetObject).getSharedPreferences("theme_prefs", 0).edit();
                ThemeItem themeItem = ((ThemeDetailActivity) targetObject).themeItem;
                // The icon pack's updatedAt is saved under its id in "theme_prefs", which records
                // the version that was just downloaded.
                editorEdit2.putString(themeItem.iconPack.id, themeItem.iconPack.updatedAt).apply();
                ((ThemeDetailActivity) targetObject).applyButton.setEnabled(true);
                ((ThemeDetailActivity) targetObject).updateApplyButton();
                if (((ThemeDetailActivity) targetObject).themeItem != null && (((ThemeDetailActivity) targetObject).themeItem.id != null)) {
                    // ThemeTask kind 3 runs on a new thread and only when the theme item has an
                    // id. Otherwise the job ends after the button update.
                    new Thread(new ThemeTask((ThemeDetailActivity) targetObject, (byte) 3)).start();
                    return;
                }
                return;
        }
    }
}
