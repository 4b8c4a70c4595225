package com.calroro.w10launcher.activity;

import android.Manifest;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.home.HomeScreenView;
import com.google.android.gms.ads.AdRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DesktopPagerAdapter;
import unnamed.DesktopWidget100018;
import unnamed.DesktopWidget10007;
import unnamed.ErrorLog;
import unnamed.HiddenAppEntity;
import unnamed.LauncherWidgetHostView;
import unnamed.NetworkStateBaseActivity;
import unnamed.ThemeInfoEntity;

/**
 * The launcher's home screen: desktop, taskbar, start menu, file explorer panes and panels. This
 * part holds the state and helpers that other classes reach through the class itself.
 *
 * NetworkStateBaseActivity, the superclass, expects to be a MainActivity (it casts itself), so the
 * home screen is its one concrete subclass.
 */
public class MainActivity extends NetworkStateBaseActivity {
    /** The stored gesture name of a swipe down on the desktop (GestureAdapter.NAMES). */
    public static final String GESTURE_SWIPE_DOWN = "swipe_down";
    /** The installed apps as the last restore read them (MultiTaskRunnable kind 13). */
    public java.util.ArrayList allApps = new java.util.ArrayList();
    /** The start menu's native ad on show (null when none), whether one is loading, and when the last one arrived. */
    public unnamed.LoadedNativeAd startMenuAd;
    public boolean startMenuAdLoading;
    public long startMenuAdLoadedAt;
    /** The listener of the current rewards request, and when that request was made (0: it may be made again). */
    public unnamed.ApiResponseListener rewardsListener;
    public long rewardsRequestTime;
    /** The camera manager and availability callback of the flashlight toggle, and the camera to try again. */
    public android.hardware.camera2.CameraManager cameraManager;
    public unnamed.CameraAvailabilityCallback cameraCallback;
    public String retryCameraId;
    /** The theme file being applied, its resources and the tiles read from it (UiTaskRunner kind 8). */
    public String themeFileName;
    public android.content.res.Resources themeResources;
    public final java.util.ArrayList themeTiles = new java.util.ArrayList();
    /** The profile dialog that asked for a user picture (request 300), as on the settings screen. */
    public unnamed.CustomizeDialog profileDialog;

    /** Whether the activity is neither finishing nor destroyed. */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /** Whether the app list shows fewer rows than appList holds. */
    public boolean canLoadMore() {
        return appListAdapter != null && appListAdapter.displayedItems.size() < appList.size();
    }

    /** Redraws the desktop, the start menu and the taskbar icons. */
    public void refreshViews() {
        refreshDesktop();
        refreshStartMenu();
        refreshTaskbarIcons();
    }

    /** Runs the task on the main thread after what is already queued there. */
    public void queueTask(Runnable task) {
        handler.post(task);
    }

    /** The package of the icon pack that is applied, or null. */
    public String getSelectedIconPack() {
        return unnamed.LauncherUtils.getStoredPackageName(this);
    }

    /** The app list is being loaded; when it ends (DispatchTask3 kind 28) the start menu is refreshed if asked. */
    public boolean isLoadingApps;
    public boolean shouldRefreshStartMenu;
    /**
     * A package just installed with "createAppShortcutEnable" on (MainActivityReceiver): once the
     * app list is loaded (DispatchTask3 kind 28) the app is pinned to the task bar (AppActionTask
     * kind 1).
     */
    public String pendingLaunchPkg;
    public boolean pendingLaunchFlag;
    /** The apps changed while they were loading: reload once more, with the given flag. */
    public boolean hasPendingAppsUpdate;
    public boolean pendingAppsUpdateFlag;

    /** Hands callback the desktop icon of app, on the page on screen. */
    public void launchApp(com.calroro.w10launcher.model.AppDetail app, unnamed.ViewItemCallback callback) {
        int page = viewPager != null ? viewPager.getCurrentItem() : 0;
        callback.onItemSelected(new desktop.Entity.ViewItem(app.userId, app.label, "", "AppIcon", app.pkg,
                app.activityInfoName, app.isHidden, app.isLocked, -1, app.isCurrentUser, page));
    }


    /** Suggestions shown under the search field, at most 9 (DispatchTask3 kind 22), and their adapter. */
    public final java.util.ArrayList searchSuggestions = new java.util.ArrayList();
    public android.widget.ArrayAdapter searchSuggestionAdapter;

    /** Icon options handed to the recent apps adapter (DispatchTask3 kind 23). */
    public final HashMap recentAppsOptions = new HashMap();

    /** Opens and closes the desktop's folder window. */
    public final unnamed.FolderManager folderManager = new unnamed.FolderManager(this);

    /** The desktop pages built so far, in page order. */
    public java.util.ArrayList getHomeScreenViews() {
        java.util.ArrayList views = new java.util.ArrayList();
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.pages.size(); i++) {
                views.add(pagerAdapter.pages.valueAt(i));
            }
        }
        return views;
    }

    /**
     * A notification broadcast from NotificationService: an added one replaces the entry with its
     * key or goes first; a removed one leaves the list. The list is shown again.
     */
    public void updateNotificationList(Intent intent) {
        String key = intent.getStringExtra("key");
        int index = -1;
        for (int i = 0; i < notifications.size(); i++) {
            if (key != null && key.equals(((com.calroro.w10launcher.model.Notification) notifications.get(i)).key)) {
                index = i;
                break;
            }
        }
        if (intent.getBooleanExtra("isAdded", false)) {
            com.calroro.w10launcher.model.Notification notification = new com.calroro.w10launcher.model.Notification();
            notification.key = key;
            notification.pack = intent.getStringExtra("package");
            notification.app_name = intent.getStringExtra("appName");
            notification.tv_title = intent.getCharSequenceExtra("title");
            notification.tv_text = intent.getCharSequenceExtra("text");
            CharSequence bigText = intent.getCharSequenceExtra("bigText");
            notification.bigText = bigText != null ? bigText : "";
            String template = intent.getStringExtra("template");
            notification.template = template != null ? template : "";
            notification.postTime = intent.getLongExtra("postTime", 0L);
            notification.isClearable = intent.getBooleanExtra("isClearable", true);
            notification.picture = intent.getParcelableExtra("picture");
            notification.pendingIntent = intent.getParcelableExtra("pendingIntent");
            if (index >= 0) {
                notifications.set(index, notification);
            } else {
                notifications.add(0, notification);
                unnamed.NavigationItem app = new unnamed.NavigationItem();
                app.pkg = notification.pack;
                new unnamed.MultiTaskRunnable(app, new unnamed.BadgeUpdate(this, new unnamed.BadgeColors()), (byte) 19).run();
            }
        } else if (index >= 0) {
            notifications.remove(index);
        }
        refreshNotifications();
    }
    /** The analytics tracker, made at startup (MainActivityStartupRunnable mode 0); null until then. */
    public unnamed.AnalyticsComponent.Tracker firebaseHelper;

    /** Logs a named app event, once the analytics tracker is made. */
    public void trackEvent(String name) {
        if (firebaseHelper != null) {
            firebaseHelper.logEvent(name);
        }
    }

    /** The applied theme's settings ("theme_prefs"); set in onCreate. */
    public SharedPreferences themePrefs;

    /** The home screen's receivers, registered at startup; each MainActivityReceiver kind serves its actions. */
    public final unnamed.MainActivityReceiver launchReceiver = new unnamed.MainActivityReceiver(this, (byte) 0);
    public final unnamed.MainActivityReceiver refreshReceiver = new unnamed.MainActivityReceiver(this, (byte) 1);
    public final unnamed.MainActivityReceiver okReceiver = new unnamed.MainActivityReceiver(this, (byte) 3);
    public final unnamed.MainActivityReceiver stateReceiver = new unnamed.MainActivityReceiver(this, (byte) 4);
    public final unnamed.MainActivityReceiver notificationReceiver = new unnamed.MainActivityReceiver(this, (byte) 5);
    public final unnamed.MainActivityReceiver packageReceiver = new unnamed.MainActivityReceiver(this, (byte) 6);
    public final unnamed.MainActivityReceiver usbReceiver = new unnamed.MainActivityReceiver(this, (byte) 8);

    /** Asked at startup whether the taskbar's features are present before the taskbar is filled. */
    public final unnamed.FeatureChecker featureChecker = new unnamed.FeatureChecker(MainActivity.class.getClassLoader());

    /** A source loaded ahead of its first use at startup (DataSourceTask kind 4); null for none. */
    public unnamed.DataSource dataSource;

    /** The taskbar's expandable panel; null until the home screen's layout is set. */
    public unnamed.TaskbarPanel taskbarPanel;

    /** Redraws the taskbar, posted a few seconds after startup. */
    public final Runnable taskbarRefresh = () -> refreshTaskbar(false);

    /** The taskbar's time and date; null until the taskbar is laid out. */
    public android.widget.TextView taskbarClock;

    /**
     * Shows the time and the date (in the "date_format" setting) on the taskbar, or hides them
     * when "isTaskbarTimeEnabled" is off.
     */
    public void updateClock() {
        if (taskbarClock == null) {
            return;
        }
        if (!prefs.getBoolean("isTaskbarTimeEnabled", true)) {
            taskbarClock.setVisibility(View.GONE);
            return;
        }
        java.util.Date now = new java.util.Date();
        String time = android.text.format.DateFormat.getTimeFormat(this).format(now);
        String date = new java.text.SimpleDateFormat(prefs.getString("date_format", "dd/MM/yyyy"), Locale.getDefault()).format(now);
        taskbarClock.setText(time + "\n" + date);
        taskbarClock.setVisibility(View.VISIBLE);
    }

    /** Reads the apps pinned to the taskbar off the main thread, then shows them in the taskbar. */
    public void setupTaskbarItems() {
        executor.execute(() -> {
            try {
                unnamed.MultiRoleHolder dao = FileExplorerApp.getDatabase().getTaskBarAppDao();
                List rows = (List) ((unnamed.BaseDatabase) dao.primary).performBlocking(true, false, (unnamed.SuspendFunction) new unnamed.DbOpTask((byte) 11));
                runOnUiThread(() -> {
                    taskbarItems.clear();
                    taskbarItems.addAll(rows);
                    if (taskbarAdapter != null) {
                        taskbarAdapter.notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                ErrorLog.log(TAG, e);
            }
        });
    }

    /** Listeners of the home screen by type (battery, theme, ...), told by its receivers. */
    public final unnamed.ListenerRegistry listenerRegistry = new unnamed.ListenerRegistry();
    /** The last battery broadcast (ACTION_BATTERY_CHANGED), stored before the listeners are told. */
    public Intent batteryIntent;
    /** Set once the "xxx.yyy.zzz.ok" broadcast has come. */
    public boolean okReceived;
    /** The control centre's Wi-Fi tile and its label. */
    public LinearLayout wifiButton;
    public android.widget.TextView wifiText;
    /** The package whose menu or details the home screen shows (as for an uninstall); null when none. */
    public String openedAppPkg;
    /** The desktop's layout and the overlay laid over it while it animates (GONE otherwise). */
    public View desktopLayout;
    public View overlayView;
    /** The state of the quick settings expand toggle; updateToggle shows it. */
    public Boolean toggleState = Boolean.FALSE;
    /** Ids of the loads under way; each load's callback ends it with onRequestFinished. */
    public final java.util.Set<Integer> pendingRequests = new java.util.HashSet<>();

    /** A load under way has ended, with its result or with an error: it is no longer pending. */
    public void onRequestFinished(int id) {
        pendingRequests.remove(id);
    }

    /** Shows toggleState on the quick settings arrow: turned up while expanded. */
    public void updateToggle(boolean animate) {
        if (quickSettingsArrow == null) {
            return;
        }
        float rotation = toggleState ? 180.0F : 0.0F;
        if (animate) {
            quickSettingsArrow.animate().rotation(rotation).setDuration(200).start();
        } else {
            quickSettingsArrow.setRotation(rotation);
        }
    }

    /**
     * Applies the home screen settings again (settingsAction): the taskbar's colour and height, its
     * Cortana and contacts buttons, its app icons and its clock.
     */
    public void applySettings(SharedPreferences settings) {
        applyTaskbarTheme(getTaskbarColor(), android.graphics.Color.parseColor(getTaskbarIconColor()), null);
        updateTaskbarLayout();
        findViewById(com.protheme.launcher.winx2.launcher.R.id.ib_cortana).setVisibility(settings.getBoolean("isCortanaEnabled", true) ? View.VISIBLE : View.GONE);
        findViewById(com.protheme.launcher.winx2.launcher.R.id.ib_people).setVisibility(settings.getBoolean("isContactsEnabled", true) ? View.VISIBLE : View.GONE);
        findViewById(com.protheme.launcher.winx2.launcher.R.id.rv_taskbar).setVisibility(settings.getBoolean("isTaskbarIconsHidden", false) ? View.INVISIBLE : View.VISIBLE);
        updateClock();
    }

    /** The taskbar's colour: none when transparent, else the palette colour ("color_pos") or the "taskbar_color" setting. */
    public int getTaskbarColor() {
        if (prefs.getBoolean("isTransparentTaskBar", false)) {
            return android.graphics.Color.TRANSPARENT;
        }
        int colorPos = prefs.getInt("color_pos", -1);
        return colorPos >= 0 && colorPos < colorCodes.length ? getAccentColor(colorPos)
                : android.graphics.Color.parseColor(prefs.getString("taskbar_color", "#EDEDED"));
    }

    /** Whether the control centre (in the notification panel) is there to show tile states. */
    public boolean isControlCenterReady() {
        return isReady() && notificationPanel != null;
    }

    /** Shows a control centre tile on (accent background, white icon) or off; animate plays its icon. */
    private void showTileState(View tile, com.airbnb.lottie.LottieAnimationView icon, boolean on, boolean animate) {
        setTileBackground(tile, on ? unnamed.LauncherUtil.createActionCenterOnBackground(this)
                : unnamed.LauncherUtil.createActionCenterOffBackground(this));
        if (icon == null) {
            return;
        }
        unnamed.LauncherUtil.tintLottieView(icon, on ? android.graphics.Color.WHITE : android.graphics.Color.BLACK);
        if (animate) {
            icon.setMinAndMaxFrame(on ? "start" : "mid", on ? "mid" : "end", false);
            icon.playAnimation();
        }
    }

    /** Shows the Bluetooth tile on or off. */
    public void updateBluetooth(boolean on, boolean animate) {
        unnamed.QuickSettingsBinding binding = quickSettings.binding;
        showTileState(binding.bluetoothTile, binding.bluetoothIcon, on, animate);
    }

    /** Shows the airplane mode tile on or off. */
    public void updateAirplaneMode(boolean on) {
        unnamed.QuickSettingsBinding binding = quickSettings.binding;
        showTileState(binding.airplaneTile, binding.airplaneIcon, on, true);
    }

    /** Reads whether Bluetooth is on and shows it, once the control centre is there. */
    public void refreshBluetoothState(boolean animate) {
        android.bluetooth.BluetoothManager manager = (android.bluetooth.BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        android.bluetooth.BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        if (isControlCenterReady() && quickSettings != null) {
            updateBluetooth(adapter != null && adapter.isEnabled(), animate);
        }
    }

    /** Reads the airplane mode setting and shows it, once the control centre is there. */
    public void refreshAirplaneMode() {
        boolean on = android.provider.Settings.Global.getInt(getContentResolver(), android.provider.Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        if (isControlCenterReady() && quickSettings != null) {
            updateAirplaneMode(on);
        }
    }

    /** Reads whether location is on and shows it on the location tile, once the control centre is there. */
    public void refreshLocationState(boolean animate) {
        android.location.LocationManager manager = (android.location.LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !isControlCenterReady() || quickSettings == null) {
            return;
        }
        unnamed.QuickSettingsBinding binding = quickSettings.binding;
        showTileState(binding.locationTile, binding.locationIcon, androidx.core.location.LocationManagerCompat.isLocationEnabled(manager), animate);
    }

    /** The control centre's quick settings panel and its tiles; null until the panel is set up. */
    public unnamed.QuickSettingsPanel quickSettings;

    /** Shows the mobile data tile on or off. */
    public void updateMobileData(boolean on, boolean animate) {
        if (!isControlCenterReady() || quickSettings == null) {
            return;
        }
        unnamed.QuickSettingsBinding binding = quickSettings.binding;
        showTileState(binding.mobileDataTile, binding.mobileDataIcon, on, animate);
    }

    /** Reads whether Wi-Fi is connected and shows it on the Wi-Fi tile, once the control centre is there. */
    public void updateWifiState(boolean animate) {
        if (!isControlCenterReady() || quickSettings == null) {
            return;
        }
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities capabilities = manager != null ? manager.getNetworkCapabilities(manager.getActiveNetwork()) : null;
        boolean connected = capabilities != null && capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        unnamed.QuickSettingsBinding binding = quickSettings.binding;
        showTileState(wifiButton, binding.wifiIcon, connected, animate);
        if (wifiText != null) {
            wifiText.setTextColor(connected ? android.graphics.Color.WHITE : android.graphics.Color.BLACK);
        }
    }

    /** A quick settings tile for what an app may not switch itself: opens the system's page or panel for it. */
    public void openSystemSettings(String action) {
        unnamed.LauncherUtil.startActivityForResultSafe(this, new Intent(action), -1);
    }

    /**
     * The auto-rotate and brightness mode tiles: flips the system setting between 0 and 1 and shows
     * it on the tile; without the right to modify system settings, opens the page that grants it.
     */
    public void toggleSystemSetting(String name, View tile, com.airbnb.lottie.LottieAnimationView icon) {
        if (!android.provider.Settings.System.canWrite(this)) {
            unnamed.LauncherUtil.openWriteSettings(this, -1);
            return;
        }
        boolean on = android.provider.Settings.System.getInt(getContentResolver(), name, 0) == 0;
        android.provider.Settings.System.putInt(getContentResolver(), name, on ? 1 : 0);
        showTileState(tile, icon, on, true);
    }

    /** Shows the tiles whose state is read from the system settings at once: airplane mode. */
    public void updateTileStates() {
        refreshAirplaneMode();
    }

    /**
     * Shows the quick settings expanded or collapsed as the "quick_settings_expanded" setting
     * says (expanded when unset): collapsed, only the first row of tiles shows.
     */
    public void refreshQuickSettings() {
        boolean expanded = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getBoolean("quick_settings_expanded", true);
        toggleState = expanded;
        if (panelGrid == null) {
            return;
        }
        for (int i = panelGrid.columnCount; i < panelGrid.getChildCount(); i++) {
            panelGrid.getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }

    /** Sets the overlay's opacity over the desktop; at 0 the overlay leaves the layout. */
    public void setOverlayAlpha(float alpha) {
        if (overlayView == null) {
            return;
        }
        overlayView.setAlpha(alpha);
        overlayView.setVisibility(alpha > 0.0F ? View.VISIBLE : View.GONE);
    }

    /** Reads the battery's state again (the sticky ACTION_BATTERY_CHANGED) and tells the battery listeners. */
    public void refreshBatteryIcon() {
        Intent battery = registerReceiver(null, new android.content.IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            new unnamed.MainActivityReceiver(this, (byte) 7).onReceive(this, battery);
        }
    }

    /**
     * Asks the notification listener for the notifications on show now; each comes back as its
     * "from_notification_service" broadcast and joins the notification list.
     */
    public void loadNotifications() {
        com.calroro.w10launcher.notifications.NotificationService service = com.calroro.w10launcher.notifications.NotificationService.instance;
        if (service == null) {
            return;
        }
        com.calroro.w10launcher.notifications.NotificationService.executor.execute(() -> {
            try {
                android.service.notification.StatusBarNotification[] active = service.getActiveNotifications();
                if (active == null) {
                    return;
                }
                for (android.service.notification.StatusBarNotification notification : active) {
                    service.sendNotificationIntent(notification, true);
                }
            } catch (RuntimeException e) {
                ErrorLog.log(TAG, e);
            }
        });
    }

    /** The screen went off: the start menu and the panels close. */
    public void onScreenOff() {
        dismissPanels();
    }

    /** The shown app is gone (uninstalled): the menus and panels showing it close. */
    public void closeOpenedApp(boolean animate) {
        openedAppPkg = null;
        dismissPanels();
    }

    /** The hidden apps (HiddenAppEntity rows), as read at startup. */
    public java.util.ArrayList hiddenApps = new java.util.ArrayList();
    /** Apps of the start menu's apps section (AppSettings rows), as read at startup. */
    public List startMenuIcons = new java.util.ArrayList();
    /** The category the wallpaper screen opens with selected. */
    public String selectedCategory;

    /** Opens the wallpaper screen on selectedCategory; the wallpaper is applied again on return. */
    public void openWallpaperCategory() {
        Intent intent = new Intent(this, com.calroro.w10launcher.background.WallpapersActivity.class);
        if (selectedCategory != null) {
            intent.putExtra("category", selectedCategory);
        }
        unnamed.LauncherUtil.startActivityForResultSafe(this, intent, REQUEST_WALLPAPER);
    }
    /** The desktop's system and folder icons (DesktopItem: identifier and whether it is shown), as readDesktopItems read them. */
    public java.util.ArrayList desktopItems = new java.util.ArrayList();
    /** Whether desktopItems were just read for the caller that waits for them. */
    private boolean desktopItemsRead;

    /**
     * True when desktopItems were just read for this caller; otherwise reads the desktop's stored
     * system and folder icon rows into them off the main thread, then runs again on the main
     * thread, where this answers true once.
     */
    public boolean readDesktopItems(Runnable again) {
        if (desktopItemsRead) {
            desktopItemsRead = false;
            return true;
        }
        executor.execute(() -> {
            java.util.ArrayList items = new java.util.ArrayList();
            try {
                for (Object row : FileExplorerApp.getInstance().getRepository().getAllItems()) {
                    unnamed.DesktopItemEntity entity = (unnamed.DesktopItemEntity) row;
                    if ("Desktop".equals(entity.parentFolder) && entity.pkg != null && ("SystemIcon".equals(entity.type)
                            || "LockedAppFolderIcon".equals(entity.type) || "HiddenAppFolderIcon".equals(entity.type))) {
                        items.add(new unnamed.DesktopItem(entity.pkg, true));
                    }
                }
            } catch (Exception e) {
                ErrorLog.log(TAG, e);
            }
            runOnUiThread(() -> {
                desktopItems = items;
                desktopItemsRead = true;
                again.run();
            });
        });
        return false;
    }
    /** The screen openSettings opens: "Theme", "colors", "Wallpapers" or "Launcher Settings". */
    public String settingsTarget;
    /** Package of the control centre app that the power menu's first option opens. */
    public String controlCenterPackage;
    /** Played when the power menu hands over to the control centre. */
    public android.animation.Animator powerAnimation;

    /** Opens the settings screen that settingsTarget names; what it changed is applied on return (onActivityResult). */
    public void openSettings() {
        if ("Theme".equals(settingsTarget)) {
            unnamed.LauncherUtil.startActivityForResultSafe(this, new Intent(this, com.calroro.w10launcher.activity.ThemesNewActivity.class), REQUEST_THEME);
        } else if ("colors".equals(settingsTarget)) {
            unnamed.LauncherUtil.startActivityForResultSafe(this, new Intent(this, com.calroro.w10launcher.activity.ColorsActivity.class), REQUEST_COLORS);
        } else if ("Wallpapers".equals(settingsTarget)) {
            selectedCategory = "All";
            openWallpaperCategory();
        } else {
            unnamed.LauncherUtil.startActivityForResultSafe(this, new Intent(this, com.calroro.w10launcher.activity.LauncherSettingsActivity.class), REQUEST_SETTINGS);
        }
        // Used once: the start menu's Settings button, which names no screen, opens the settings.
        settingsTarget = null;
    }

    /** Whether a start menu section name is the section, in English or in the localised form. */
    public boolean matchesSection(String section, int nameId, String englishName) {
        return englishName.equals(section) || getString(nameId).equals(section);
    }

    /** Shows an app's properties: name, package, version, and when it was installed and updated. */
    public void showAppProperties(com.calroro.w10launcher.model.AppDetail appDetail) {
        String version = "";
        long installed = 0L;
        long updated = 0L;
        try {
            android.content.pm.PackageInfo info = getPackageManager().getPackageInfo(appDetail.pkg, 0);
            version = info.versionName != null ? info.versionName : "";
            installed = info.firstInstallTime;
            updated = info.lastUpdateTime;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            unnamed.ErrorLog.log("MainActivity", e);
        }
        java.text.DateFormat format = java.text.DateFormat.getDateTimeInstance();
        new android.app.AlertDialog.Builder(this)
                .setTitle(com.protheme.launcher.winx2.launcher.R.string.properties)
                .setMessage(getString(com.protheme.launcher.winx2.launcher.R.string.app_properties_message, appDetail.label, appDetail.pkg, version,
                        format.format(new java.util.Date(installed)), format.format(new java.util.Date(updated))))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Row of a taskbar popup (recent apps or contacts) picked from its "more" menu: a recent app
     * at that row is opened; for the contacts popup the contacts app opens.
     */
    public void onTaskbarPopupItemClick(int row, String section, View anchor) {
        if ("recent_apps_taskbar_popup".equals(section)) {
            if (row >= 0 && row < recentApps.size()) {
                unnamed.RecentAppEntity app = (unnamed.RecentAppEntity) recentApps.get(row);
                launchApp(app.pkg, app.activityInfoName, app.userId, app.isCurrentUser, anchor);
            }
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, android.provider.ContactsContract.Contacts.CONTENT_URI));
            } catch (android.content.ActivityNotFoundException e) {
                unnamed.ErrorLog.log("MainActivity", e);
            }
        }
    }

    /**
     * Replaces the app of a start menu slot (taskbar false) or taskbar slot: the app picker opens
     * for that slot and its answer (request code 12) holds the new app; the popup's row 1 unpins it.
     */
    public void changeApp(com.calroro.w10launcher.model.AppDetail appDetail, int row, int slot, boolean taskbar) {
        if (row == 1) {
            executeTask(taskbar ? new unnamed.AppUninstallTask(this, appDetail, (byte) 2) : new unnamed.AppActionTask(this, appDetail, (byte) 3));
            return;
        }
        startActivityForResult(new Intent(this, com.calroro.w10launcher.activity.AppsListActivity.class)
                .putExtra("position", slot)
                .putExtra("isTaskBar", taskbar)
                .putExtra("name", appDetail.label), 12);
    }
    /** The notifications the notification panel lists, its list and the helper of its rows. */
    public final java.util.ArrayList notifications = new java.util.ArrayList();
    public androidx.recyclerview.widget.RecyclerView notificationRecyclerView;
    public unnamed.NotificationViewHelper notificationHelper;
    /** The consent information asked for at startup (MainActivityTask 9); null before. */
    public unnamed.ConsentStatusManager billingClient;
    /** Set while the intro is still to be shown, so the pending dialog waits for it. */
    public boolean introPending;

    /** A dialog waiting until the home screen can show it (after startup or the intro); null when none. */
    public android.app.Dialog pendingDialog;

    /** Shows the dialog that waited for the home screen, once; nothing when none waits. */
    public void showPendingDialog() {
        android.app.Dialog dialog = pendingDialog;
        pendingDialog = null;
        if (dialog != null && isReady() && !dialog.isShowing()) {
            dialog.show();
        }
    }
    /** The logo shown while the launcher starts; hidden once startup is done. */
    public View logoView;
    /** The launcher's preferences (TileUtils.getSharedPrefs), as the startup checks and the calendar's colour use them. */
    public SharedPreferences preferences;

    /** The package manager, or null when the system cannot give one. */
    public PackageManager getPackageManagerSafe() {
        try {
            return getPackageManager();
        } catch (RuntimeException e) {
            ErrorLog.log(TAG, e);
            return null;
        }
    }

    /** Shows the notification list again after it changed. */
    /** Reads the panel's list again from the notification service, then runs done when not null. */
    public void refreshNotificationPanel(Runnable done) {
        loadNotifications();
        if (done != null) {
            done.run();
        }
    }

    public void refreshNotifications() {
        if (notificationRecyclerView != null && notificationRecyclerView.getAdapter() != null) {
            notificationRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /** Labels of the taskbar's start button and of the notification panel's header. */
    public android.widget.TextView startMenuLabel;
    public android.widget.TextView notificationLabel;

    /** Lottie views of the panels and their raw animations; lottieLoadIndex views have theirs set. */
    public com.airbnb.lottie.LottieAnimationView[] lottieViews;
    public int[] lottieAnimations = new int[0];
    public int lottieLoadIndex;

    /** Uptime of the last full refresh of the panels (MainActivityListener2.refreshUi). */
    public long lastRefreshTime;

    /** Quick settings tiles' label and animation views (brightness mode, rotation, ringer). */
    public android.widget.TextView brightnessModeLabel;
    public com.airbnb.lottie.LottieAnimationView brightnessModeAnimation;
    public android.widget.TextView rotationLabel;
    public com.airbnb.lottie.LottieAnimationView rotationAnimation;
    public android.widget.TextView ringerLabel;
    public com.airbnb.lottie.LottieAnimationView ringerAnimation;
    public android.widget.ImageView quickSettingsArrow;
    public android.telephony.TelephonyManager telephonyManager;

    /** The control panel's grid; panelGridAnimated once its entry animation has run. */
    public com.calroro.w10launcher.panel.PanelGridView panelGrid;

    /** Mirrors the music volume into the panel's slider while the home runs. */
    public unnamed.VolumeObserver volumeObserver;
    public boolean panelGridAnimated;

    /** Start menu lists of pinned and recent items. */
    public androidx.recyclerview.widget.RecyclerView pinnedList;
    /** The start menu's pinned items, shown in pinnedList through pinnedAdapter. */
    public final java.util.ArrayList pinnedItems = new java.util.ArrayList();
    public unnamed.MultiTypeAdapter2 pinnedAdapter;
    /** The system items, shortcuts and widgets of the last app load, refilled in place on each load. */
    public final java.util.ArrayList systemItems = new java.util.ArrayList();
    public final java.util.ArrayList shortcutItems = new java.util.ArrayList();
    public final java.util.ArrayList widgetItems = new java.util.ArrayList();
    /** Flyout backgrounds: the id of each view's latest blur request, and its pending top offset. */
    public final java.util.WeakHashMap<View, Integer> blurRequestIds = new java.util.WeakHashMap<>();
    public final java.util.WeakHashMap<View, Integer> pendingTopOffsets = new java.util.WeakHashMap<>();
    public int blurRequestCounter;
    /** The blur behind open flyouts, and the desktop views it snapshots (null until bound). */
    public final unnamed.BlurController blurController = new unnamed.BlurController(this);
    public unnamed.DesktopBinding desktopBinding;

    /** Flyouts are see-through while a blur setting is on. */
    public boolean isFlyoutTranslucent() {
        return unnamed.Preconditions.isBlurBehindEnabled(this);
    }

    /** The palette colour at index (the "color_pos" setting); the first one for an index out of range. */
    public int getAccentColor(int index) {
        if (colorCodes.length == 0) {
            return 0xFF0078D7;
        }
        if (index < 0 || index >= colorCodes.length) {
            index = 0;
        }
        return android.graphics.Color.parseColor("#" + colorCodes[index]);
    }

    /** A flyout tile's background: the blurred picture behind it, with the flyout's rounded corners. */
    public Drawable createTileBackground(android.graphics.Bitmap blurred) {
        androidx.core.graphics.drawable.RoundedBitmapDrawable background =
                androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(getResources(), blurred);
        background.setCornerRadius(getResources().getDimensionPixelSize(com.protheme.launcher.winx2.launcher.R.dimen.desktop_flyout_radius));
        return background;
    }

    /** The views behind flyouts that their blur shows: the wallpaper and the desktop. */
    public List<View> getBlurSourceViews() {
        List<View> views = new java.util.ArrayList<>();
        if (wallpaperView != null) {
            views.add(wallpaperView);
        }
        if (desktopBinding != null && desktopBinding.root != null) {
            views.add(desktopBinding.root);
        }
        return views;
    }
    public androidx.recyclerview.widget.RecyclerView recentList;

    /** In-app updates: the manager, the listener of the install status, and a flow under way. */
    public unnamed.UpdateManager updateManager;
    public unnamed.InstallStateListener installListener;
    public boolean updateInProgress;

    /** Sets a quick settings tile's background; a tile not inflated yet is skipped. */
    public void setTileBackground(View tile, Drawable background) {
        if (tile != null) {
            tile.setBackground(background);
        }
    }

    /** Runs task on the background executor and hands its result to callback on the main thread. */
    public void runAsync(java.util.concurrent.Callable task, unnamed.ValueListener callback) {
        backgroundExecutor.execute(() -> {
            final Object result;
            try {
                result = task.call();
            } catch (Exception e) {
                ErrorLog.report(TAG, e);
                return;
            }
            handler.post(() -> callback.onResult(result));
        });
    }

    /** Redraws a list from its adapter's data, then runs onDone (may be null); a list not made yet is skipped. */
    public void refreshList(androidx.recyclerview.widget.RecyclerView list, Runnable onDone) {
        if (list != null && list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
        if (onDone != null) {
            onDone.run();
        }
    }

    /** The system's brightness mode: 0 manual, 1 automatic. */
    public int getBrightnessMode() {
        return android.provider.Settings.System.getInt(getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
    }

    /** Whether the auto-rotate tile is on screen in the quick settings. */
    public boolean isRotationTileShown() {
        return rotationAnimation != null && rotationLabel != null && rotationAnimation.getVisibility() == View.VISIBLE;
    }

    /** The flexible update flow could not start: the install listener is dropped again. */
    public void onUpdateFlowFailed() {
        if (updateManager == null || installListener == null) {
            return;
        }
        unnamed.ListenerRegistry registry = updateManager.listenerRegistry;
        synchronized (registry) {
            registry.listeners.remove(installListener);
            registry.updateRegistration();
        }
    }

    /** Whether the flashlight is on, as the torch callback last told (CameraAvailabilityCallback). */
    public boolean flashOn;

    /** Records the torch state that the flashlight tile and widget show. */
    public void updateFlashState(boolean on) {
        flashOn = on;
    }

    /** The Wi-Fi details' hash when the scan range was last worked out, this device's address and the range (IPv4 addresses as numbers). */
    public int lastInfoHash;
    public long ipLong;
    public long rangeStart;
    public long rangeEnd;
    /** Whether the spin wheel dialog's wheel is turning, and when its last counted spin began (epoch ms; 0 before any). */
    public boolean spinInProgress;
    public long lastSpinTime;

    /** Seconds until the spin wheel gives its free spin again: one a day, counted from lastSpinTime or the one the rewards service's last answer gave (stored as last_spin_time). 0 when it is due. */
    public int getRemainingSpinTime() {
        long left = Math.max(lastSpinTime, unnamed.LauncherUtils.getPrefs(this).getLong("last_spin_time", 0L)) + 86_400_000L - System.currentTimeMillis();
        return left > 0L ? (int) ((left + 999L) / 1000L) : 0;
    }

    /**
     * Asks the rewards service for a reward of the spin wheel dialog; "claim" takes the free spin of the day, so the wait
     * for the next one starts now until the answer, which goes to the dialog's SpinHandler, tells it.
     */
    public void requestReward(String action, unnamed.SpinWheelDialog dialog) {
        if ("claim".equals(action)) {
            lastSpinTime = System.currentTimeMillis();
        }
        rewardsListener = dialog.spinHandler;
        rewardsRequestTime = System.currentTimeMillis();
        new unnamed.UiTaskRunner(this, rewardsListener, unnamed.DeviceIds.hashedId(this), action, (byte) 6).run();
    }

    /** The app drawer's list: installed apps (AppDetail) among section headers (SectionItem). */
    public java.util.ArrayList appList = new java.util.ArrayList();
    /** The entries (XMLParserObj) parsed from the applied theme's XML; empty when none. */
    public java.util.ArrayList themeXmlList = new java.util.ArrayList();
    /** The applied theme's icon name by key ("package/activity" or a bare system key). */
    public final Map<String, String> themeIconMap = new HashMap<>();
    /** The home screen itself, as the theme and settings tasks reach it. */
    public MainActivity mainActivity = this;
    /** The home screen as the ad callbacks reach it, to show their prompts over. */
    public MainActivity currentActivity = this;
    /** The app ads last fetched, shown by the ad slots. */
    public com.calroro.w10launcher.model.firebase.AppAds adsData;
    /** The remote market configuration; null until fetched. */
    public com.calroro.w10launcher.model.firebase.MarketObj marketObj;
    /** When the pending advertising-id request was made (0 when none is pending), and its callback. */
    public long advertisingIdRequestTime;
    public unnamed.AdIdCallback advertisingIdCallback;
    /** The remote-configuration request still waited for; an older one is ignored. */
    public unnamed.ConfigCallback pendingConfigCallback;
    /** Whether a loading view is up, that view, and the indicator that asks for it. */
    public boolean loading;
    public View loadingView;
    public View loadingIndicator;

    /** Puts a spinner in the middle of container and marks loading as up. */
    public void showLoading(android.widget.FrameLayout container) {
        loading = true;
        loadingView = new android.widget.ProgressBar(this);
        container.addView(loadingView, new android.widget.FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
    }
    /** Guards changes to the recent apps. */
    public final Object stateLock = new Object();
    /** Posts the home screen's delayed steps on the main thread. */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    /** Holds the banner ad; null until the banner is set up. */
    public android.widget.LinearLayout adContainer;
    /** The start menu's native ad while it is shown; destroyed and cleared when ads go away. */
    public com.google.android.gms.ads.nativead.NativeAd nativeAd;
    /** The full-screen ad loaded for the home screen; null when none is ready. */
    public unnamed.LoadedInterstitial interstitialAd;

    /** A full-screen ad has closed or failed to show: it is used up, so the home screen drops it. */
    public void onAdFinished() {
        interstitialAd = null;
    }
    /** An editor of the launcher's default preferences (taskbar and start menu look); set in onCreate. */
    public SharedPreferences.Editor prefsEditor;
    /** The stored theme rows (ThemeInfoEntity) and theme icon rows (ConfigEntry), read after a theme is applied. */
    public final java.util.ArrayList themeDataList = new java.util.ArrayList();
    public final java.util.ArrayList themeIconList = new java.util.ArrayList();
    /** The file list entry (and its file) last selected alone in a file explorer pane. */
    public com.calroro.w10launcher.model.FileListEntry selectedEntry;
    public java.io.File selectedFile;
    /** The entries captured from a pane's selection for the next copy, move, delete or zip. */
    public java.util.ArrayList selectionBatch;
    /** The file explorer panes (tags "fragment1" and "fragment2"); null while a pane is closed. */
    public unnamed.FileListFragment firstPane;
    public unnamed.FileListFragment secondPane;
    /** Holds the file explorer panes; emptied when the last pane closes or is minimized. */
    public ViewGroup paneContainer;
    /** The layouts that hold the first and second pane, weighted side by side. */
    public View firstPaneLayout;
    public View secondPaneLayout;
    /** Whether the first or second pane fills its area (no 15 dp top and end margins). */
    public boolean firstPaneMaximized;
    public boolean secondPaneMaximized;

    /** Shows the maximized or restored state of each open pane on its maximize button. */
    public void updateWindowState() {
        if (firstPane != null) {
            firstPane.updateMaxButtonIcon();
        }
        if (secondPane != null) {
            secondPane.updateMaxButtonIcon();
        }
    }

    /** Runs the task that puts a panel over the home screen, on the UI thread. */
    public void showOverlay(Runnable task) {
        runOnUiThread(task);
    }
    /** The desktop, shown beside or behind the file explorer panes. */
    public View desktopView;
    /** The file explorer area that holds the panes; shown in place of the desktop while a pane is open. */
    public View explorerView;
    /** The view that takes the focus back when a file explorer pane closes or is minimized. */
    public View focusView;
    /** The context whose window gets systemBarColor back when the last pane closes. */
    public Context themeContext;
    /** The status and navigation bar colour of the desktop, restored when the file explorer goes. */
    public int systemBarColor;
    /** The taskbar button of the open file explorer. */
    public View taskbarFilesButton;
    /** The FTP server's settings (store "ftp_settings"), read when the server is first started. */
    public SharedPreferences ftpSettings;
    /** The FTP server's config, built from ftpSettings on the first start and reused after. */
    public unnamed.FtpServerConfig ftpConfig;
    /** The start menu's list of apps, that a letter of the letter grid scrolls; null until the start menu is set up. */
    public androidx.recyclerview.widget.RecyclerView startMenuList;

    /** The start menu's letter grid, shown in place of startMenuList; null until the start menu is set up. */
    public View startMenuGrid;

    /** Shows the letter grid in place of the start menu's app list (show true), or the list again (false). */
    public void showStartMenuGrid(boolean show) {
        if (startMenuGrid != null) {
            startMenuGrid.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (startMenuList != null) {
            startMenuList.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Tiles of the start menu's "Play and explore" section (PlaySectionInfo rows), by slot. */
    public List startMenuPlayItems = new java.util.ArrayList();

    /** Tiles of the start menu's "Life at a glance" section (StartMenuAppEntity rows), by slot. */
    public final List startMenuLifeItems = new java.util.ArrayList();

    /**
     * Stores the default "Life at a glance" tiles (Calendar, then Photos when a gallery app is
     * there) and marks the section saved; SectionLoader.load then reads them into
     * startMenuLifeItems. Off the main thread.
     */
    public void saveLifeAtGlanceItems() {
        java.util.ArrayList<unnamed.StartMenuAppEntity> tiles = new java.util.ArrayList<>();
        unnamed.StartMenuAppEntity calendar = new unnamed.StartMenuAppEntity();
        calendar.name = "Calendar";
        calendar.pkg = "";
        calendar.info = "";
        calendar.userId = "";
        calendar.isCurrentUser = true;
        calendar.color = "#0078D7";
        calendar.resourceId = "";
        Intent calendarIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
        ResolveInfo calendarApp = getPackageManager().resolveActivity(calendarIntent, 0);
        if (calendarApp != null && calendarApp.activityInfo != null) {
            calendar.pkg = calendarApp.activityInfo.packageName;
            calendar.info = calendarApp.activityInfo.name;
        }
        tiles.add(calendar);
        Intent galleryIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_GALLERY);
        ResolveInfo galleryApp = getPackageManager().resolveActivity(galleryIntent, 0);
        if (galleryApp != null && galleryApp.activityInfo != null) {
            unnamed.StartMenuAppEntity photos = new unnamed.StartMenuAppEntity();
            photos.name = "Photos";
            photos.pkg = galleryApp.activityInfo.packageName;
            photos.info = galleryApp.activityInfo.name;
            photos.userId = "";
            photos.isCurrentUser = true;
            photos.color = "#0063B1";
            photos.resourceId = "";
            tiles.add(photos);
        }
        unnamed.StartMenuLifeDao dao = FileExplorerApp.getDatabase().getStartMenuLifeDao();
        dao.insert(tiles.toArray(new unnamed.StartMenuAppEntity[0]));
        unnamed.LauncherUtils.getPrefs(this).edit().putBoolean("isLifeAtGlanceSaved", true)
                .putBoolean("isLifeAtGlanceUpdated3", true).apply();
    }

    /** The locked apps (LockedAppEntity rows), read again from the table after each change. */
    public java.util.ArrayList lockedApps = new java.util.ArrayList();

    /** Gives the listed apps (appList and searchableApps) the locked state that lockedApps holds for them. */
    public void updateLockedApps() {
        HashSet<String> lockedKeys = new HashSet<>();
        for (Object row : lockedApps) {
            unnamed.LockedAppEntity locked = (unnamed.LockedAppEntity) row;
            lockedKeys.add(getAppKey(locked.packageName, locked.isCurrentUser));
        }
        for (java.util.ArrayList list : new java.util.ArrayList[]{appList, searchableApps}) {
            for (Object item : new java.util.ArrayList(list)) {
                if (item instanceof com.calroro.w10launcher.model.AppDetail) {
                    com.calroro.w10launcher.model.AppDetail app = (com.calroro.w10launcher.model.AppDetail) item;
                    app.isLocked = lockedKeys.contains(getAppKey(app.pkg, app.isCurrentUser));
                }
            }
        }
    }

    /** The start menu's search box; null until the start menu is set up. */
    public android.widget.EditText searchField;

    /** The taskbar's file explorer button; null until the taskbar is set up. */
    public android.widget.ImageView fileExplorerIcon;

    /** Loads the app icons of the lists (app-icon URIs); null until the app list is loaded. */
    public unnamed.ImageLoader imageLoader;
    /** The listed apps by label + userId + pkg, whose icons imageLoader loads. */
    public final HashMap appIcons = new HashMap();
    /** The search results: the apps of searchableApps whose label holds the search text. */
    public unnamed.AppsListAdapter searchAppsAdapter;

    /**
     * Shows the loaded apps: appList under its letter headers in the start menu's list, the
     * letters in the letter grid, and searchableApps for the search; the search text is applied again.
     */
    public void showAppList() {
        appIcons.clear();
        for (Object item : searchableApps) {
            com.calroro.w10launcher.model.AppDetail app = (com.calroro.w10launcher.model.AppDetail) item;
            appIcons.put(app.label + app.userId + app.pkg, app);
        }
        if (imageLoader == null) {
            imageLoader = new unnamed.ImageLoader(new unnamed.AppIconFetcher(this, userProfiles, appIcons, (byte) 0));
        }
        appListAdapter = new unnamed.AppsListAdapter(this, appList, appIcons, imageLoader);
        searchAppsAdapter = new unnamed.AppsListAdapter(this, searchableApps, appIcons, imageLoader);
        java.util.ArrayList<com.calroro.w10launcher.model.StartMenuGridItem> letters = new java.util.ArrayList<>();
        for (Object item : appList) {
            if (item instanceof com.calroro.w10launcher.model.StartMenuGridItem) {
                letters.add((com.calroro.w10launcher.model.StartMenuGridItem) item);
            }
        }
        ((android.widget.GridView) startMenuGrid).setAdapter(new unnamed.StartMenuGridAdapter(this, letters));
        filterApps(searchField.getText().toString());
    }

    /** Shows the search results for query in the start menu's list, or the whole app list when it is blank. */
    public void filterApps(String query) {
        if (query.trim().isEmpty() || searchAppsAdapter == null) {
            startMenuList.setAdapter(appListAdapter);
        } else {
            searchAppsAdapter.filter(query.trim());
            startMenuList.setAdapter(searchAppsAdapter);
        }
    }

    /** Recent apps (RecentAppEntity rows) in list order, and the adapter that shows them. */
    public final java.util.ArrayList recentApps = new java.util.ArrayList();
    public unnamed.MultiTypeAdapter2 recentAppsAdapter;

    /** True while an app is dragged out of the start menu; the overlay follows the finger at dragX, dragY. */
    public boolean isDragging;
    public android.widget.ImageView dragOverlay;
    public float dragX;
    public float dragY;

    /**
     * Unhides the app of the package for the current user (or work profile): its row leaves the
     * hidden apps table and the listed copies show again. Off the main thread.
     */
    public void updateApp(String packageName, boolean isCurrentUser) {
        unnamed.HiddenAppDao dao = FileExplorerApp.getDatabase().getHiddenAppDao();
        ((unnamed.BaseDatabase) dao.database).performBlocking(false, true, (unnamed.SuspendFunction) new unnamed.AppCheckQuery(packageName, isCurrentUser, (byte) 0));
        for (Object item : new java.util.ArrayList(searchableApps)) {
            if (item instanceof com.calroro.w10launcher.model.AppDetail) {
                com.calroro.w10launcher.model.AppDetail app = (com.calroro.w10launcher.model.AppDetail) item;
                if (packageName != null && packageName.equals(app.pkg) && app.isCurrentUser == isCurrentUser) {
                    app.isHidden = false;
                }
            }
        }
    }

    /**
     * The long-click menu of an app in the start menu or the app list (uninstall, update, hide,
     * lock, app info, properties), shown next to view. section names the list the app is in; a
     * tile of the start menu's "Apps" or "Play and explore" section (item_tile_holder) gets that
     * section's popup instead (open, change app, unpin).
     */
    public void showAppContextMenu(View view, com.calroro.w10launcher.model.AppDetail appDetail, int position, String section) {
        showLongClickMenu(view, appDetail, position, view.getId() == com.protheme.launcher.winx2.launcher.R.id.item_tile_holder ? section : null);
    }

    /** The long-click popup of a "Life at a glance" tile, or of a taskbar slot: change its app or unpin it. */
    public void showTileContextMenu(View view, com.calroro.w10launcher.model.AppDetail appDetail, int position, boolean fromTaskbar) {
        showLongClickMenu(view, appDetail, position, fromTaskbar ? "change_app_taskbar_popup" : "change_app_startmenu_popup");
    }

    /** The long-click menu of appDetail next to view, outside any list. */
    public void showItemMenu(View view, com.calroro.w10launcher.model.AppDetail appDetail) {
        showLongClickMenu(view, appDetail, -1, null);
    }

    /** The app's long-click menu next to view, or with a section the "more" popup of that section (MorePopupState). */
    private void showLongClickMenu(View view, com.calroro.w10launcher.model.AppDetail appDetail, int position, String section) {
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(this);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        android.widget.PopupWindow popup = new android.widget.PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        list.setAdapter(section == null ? new unnamed.AppLongClickAdapter(this, appDetail, position, popup)
                : new unnamed.MorePopupState(this, appDetail, position, section, popup, view));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(view);
        appMenu = popup;
    }

    /** The long-click menu shown last; a drag out of the start menu (AppDragListener) closes it. */
    public android.widget.PopupWindow appMenu;

    /**
     * Reads the launchable apps of every user profile again off the main thread, as after an
     * install or uninstall, and shows them: searchableApps gets them sorted by label, appList the
     * same under a letter header each (StartMenuGridItem). Hidden and locked apps keep their flags.
     * With animate the start menu's list plays its layout animation, and an app waiting for the
     * load (pendingLaunchPkg) is handled.
     */
    public void reloadApps(boolean animate) {
        isLoadingApps = true;
        executor.execute(() -> {
            java.util.ArrayList apps = new java.util.ArrayList();
            HashMap profiles = new HashMap();
            try {
                HashSet<String> hiddenKeys = getHiddenAppKeys();
                HashSet<String> lockedKeys = new HashSet<>();
                for (Object row : FileExplorerApp.getDatabase().getLockedAppDao().getAll()) {
                    unnamed.LockedAppEntity locked = (unnamed.LockedAppEntity) row;
                    lockedKeys.add(getAppKey(locked.packageName, locked.isCurrentUser));
                }
                android.os.UserManager userManager = (android.os.UserManager) getSystemService(Context.USER_SERVICE);
                android.content.pm.LauncherApps launcherApps = (android.content.pm.LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
                if (userManager != null && launcherApps != null) {
                    for (android.os.UserHandle handle : userManager.getUserProfiles()) {
                        unnamed.UserProfile profile = new unnamed.UserProfile(userManager.getSerialNumberForUser(handle), handle);
                        for (android.content.pm.LauncherActivityInfo info : launcherApps.getActivityList(null, handle)) {
                            String packageName = info.getApplicationInfo().packageName;
                            String key = profile.withUserSerial("(none)://" + packageName + "/" + info.getName());
                            com.calroro.w10launcher.model.AppDetail app = new com.calroro.w10launcher.model.AppDetail();
                            app.userId = key;
                            app.label = info.getLabel().toString();
                            app.pkg = packageName;
                            app.activityInfoName = info.getName();
                            app.isCurrentUser = profile.isCurrentUser();
                            app.isHidden = hiddenKeys.contains(getAppKey(packageName, app.isCurrentUser));
                            app.isLocked = lockedKeys.contains(getAppKey(packageName, app.isCurrentUser));
                            profiles.put(key, profile);
                            // A hidden app is listed only while "Show hidden apps" is on.
                            if (!app.isHidden || unnamed.LauncherUtils.isShowHiddenApp(this)) {
                                apps.add(app);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLog.log(TAG, e);
            }
            java.util.ArrayList sorted = unnamed.LauncherUtil.sortedCopy(apps);
            java.util.ArrayList sectioned = new java.util.ArrayList();
            String letter = null;
            for (Object item : sorted) {
                String label = ((com.calroro.w10launcher.model.AppDetail) item).label;
                String first = label == null || label.isEmpty() ? "#" : label.substring(0, 1).toUpperCase(Locale.getDefault());
                if (!Character.isLetter(first.charAt(0))) {
                    first = "#";
                }
                if (!first.equals(letter)) {
                    letter = first;
                    sectioned.add(new com.calroro.w10launcher.model.StartMenuGridItem(letter, sectioned.size()));
                }
                sectioned.add(item);
            }
            runOnUiThread(() -> {
                if (!isReady()) {
                    return;
                }
                userProfiles.putAll(profiles);
                appList.clear();
                appList.addAll(sectioned);
                // The loaded list goes through the load's last step (DispatchTask3 kind 28): it
                // fills searchableApps and the app list, then runs what waited for the load.
                new unnamed.DispatchTask3((byte) 28, new unnamed.TaskRunnable(this, animate, null, null, null, (byte) 5), sorted, false).run();
                showAppList();
                if (appsAdapter != null) {
                    appsAdapter.notifyChanged();
                }
                if (startMenuList != null && startMenuList.getAdapter() != null) {
                    startMenuList.getAdapter().notifyDataSetChanged();
                    if (animate) {
                        startMenuList.scheduleLayoutAnimation();
                    }
                }
            });
        });
    }

    /** Reads the recent apps again off the main thread and shows them. */
    public void refreshRecentApps() {
        executor.execute(() -> {
            try {
                List rows = FileExplorerApp.getDatabase().getRecentAppDao().getAll();
                runOnUiThread(() -> {
                    recentApps.clear();
                    recentApps.addAll(rows);
                    if (recentAppsAdapter != null) {
                        recentAppsAdapter.notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                ErrorLog.log(TAG, e);
            }
        });
    }

    /** The icon of the drag overlay is set: the overlay shows. */
    public void onDragOverlayIconSet() {
        if (dragOverlay != null) {
            dragOverlay.setVisibility(View.VISIBLE);
            dragOverlay.bringToFront();
        }
    }

    /**
     * Puts the app first in the recent apps (an older entry of it goes), off the main thread,
     * then shows the list again.
     */
    public void addRecentApp(com.calroro.w10launcher.model.Attributes attributes) {
        if (attributes == null || attributes.pkg == null) {
            return;
        }
        executor.execute(() -> {
            try {
                unnamed.RecentAppDao dao = FileExplorerApp.getDatabase().getRecentAppDao();
                dao.delete(attributes.pkg, attributes.userId);
                int first = 0;
                for (Object row : dao.getAll()) {
                    first = Math.min(first, ((unnamed.RecentAppEntity) row).position);
                }
                unnamed.RecentAppEntity entry = new unnamed.RecentAppEntity();
                entry.userId = attributes.userId;
                entry.label = attributes.name;
                entry.pkg = attributes.pkg;
                entry.activityInfoName = attributes.infoName;
                entry.type = attributes.type;
                entry.isApp = true;
                entry.isLocked = attributes.isLocked;
                entry.isCurrentUser = attributes.isCurrentUser;
                entry.position = first - 1;
                dao.insertAll(entry);
            } catch (Exception e) {
                ErrorLog.log(TAG, e);
            }
            refreshRecentApps();
        });
    }

    /**
     * Starts the launcher activity of an app in its user profile (the current user's when
     * isCurrentUser); sourceView, when given, is where the opening animation starts.
     */
    public void launchApp(String packageName, String activityName, String userId, boolean isCurrentUser, View sourceView) {
        if (packageName == null) {
            return;
        }
        Bundle options = sourceView == null ? null
                : android.app.ActivityOptions.makeScaleUpAnimation(sourceView, 0, 0, sourceView.getWidth(), sourceView.getHeight()).toBundle();
        boolean hasActivity = activityName != null && !activityName.isEmpty();
        try {
            Object profile = isCurrentUser ? null : userProfiles.get(userId);
            if (profile instanceof unnamed.UserProfile && hasActivity) {
                android.content.pm.LauncherApps launcherApps = (android.content.pm.LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
                launcherApps.startMainActivity(new android.content.ComponentName(packageName, activityName), ((unnamed.UserProfile) profile).getUserHandle(), null, options);
                return;
            }
            Intent intent;
            if (hasActivity) {
                intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new android.content.ComponentName(packageName, activityName));
            } else {
                intent = getPackageManager().getLaunchIntentForPackage(packageName);
            }
            if (intent == null) {
                Log.w(TAG, "No launcher entry for " + packageName);
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent, options);
        } catch (RuntimeException e) {
            ErrorLog.log(TAG, e);
        }
    }

    /**
     * Hands a copy of the "Apps" section's tiles as they stand to callback on the main thread,
     * while the activity can still change its views (the callback then shows it again).
     */
    public void runWhenReady(unnamed.ItemListCallback callback) {
        runOnUiThread(() -> {
            if (isReady()) {
                callback.onItemsUpdated(new java.util.ArrayList(appItems));
            }
        });
    }

    /** Closes the start menu at once (its search box loses the focus). */
    public void closeStartMenu() {
        if (searchField != null) {
            searchField.clearFocus();
        }
        if (startMenu != null) {
            startMenu.setVisibility(View.GONE);
        }
    }

    /** Puts the start menu back as it opens: the app list, not the letter grid, scrolled to its top. */
    public void resetStartMenu() {
        showStartMenuGrid(false);
        if (startMenuList != null) {
            startMenuList.scrollToPosition(0);
        }
    }

    /** Opens the app of a "Life at a glance" tile (after its PIN was entered, for a locked one). */
    public void addLifeAtGlanceApp(com.calroro.w10launcher.model.AppDetail detail) {
        launchApp(detail.pkg, detail.activityInfoName, detail.userId, detail.isCurrentUser, null);
    }

    /** Opens the taskbar app at position (after its PIN was entered, for a locked one). */
    public void pinToTaskbar(int position) {
        if (position < 0 || position >= taskbarItems.size()) {
            return;
        }
        unnamed.AppLockEntity entry = (unnamed.AppLockEntity) taskbarItems.get(position);
        launchApp(entry.packageName, entry.info, entry.userId, entry.isCurrentUser, null);
    }

    /**
     * Opens a desktop item: a locked app asks for its PIN first, a link opens in the browser,
     * a system icon or the Locked Apps / Hidden Apps folder opens what it stands for
     * (openSystemIcon), an app starts in its user profile with its opening animation from
     * sourceView (may be null).
     */
    public void launchViewItem(desktop.Entity.ViewItem item, View sourceView) {
        if (item == null) {
            return;
        }
        if (item.isLocked) {
            openApp(new com.calroro.w10launcher.model.Attributes(item.userId, item.label, "AppIcon", item.pkg, item.infoName, false, true, item.isCurrentUser), "");
            return;
        }
        if (item.url != null && !item.url.isEmpty() && !"AppIcon".equals(item.type)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(item.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (RuntimeException e) {
                ErrorLog.log(TAG, e);
            }
            return;
        }
        if ("ContactIcon".equals(item.type)) {
            // A contact tile: its dialog (Call, Add to desktop), as after a pick.
            new unnamed.MultiTaskRunnable((byte) 20, new unnamed.CallbackHolder(this), new com.calroro.w10launcher.model.Attributes(item.label, item.type, item.pkg, item.infoName), false).run();
            return;
        }
        if (openSystemIcon(item.type, item.pkg)) {
            return;
        }
        if (unnamed.LauncherUtils.isRecentAppsEnabled(this)) {
            addRecentApp(new com.calroro.w10launcher.model.Attributes(item.userId, item.label, "AppIcon", item.pkg, item.infoName, false, false, item.isCurrentUser));
        }
        launchApp(item.pkg, item.infoName, item.userId, item.isCurrentUser, sourceView);
    }

    /**
     * Opens what a system icon of the desktop stands for, by its key: This PC, User, Network and
     * the recycle bin in the file explorer, the Locked Apps and Hidden Apps folders behind the
     * PIN, the theme, wallpaper, settings and widget screens, the flashlight toggle, the booster,
     * the spin wheel, the daily check-in and the remove-ads offer; a gesture's key may also open the
     * start menu or the notification panel. False for any other item.
     */
    public boolean openSystemIcon(String type, String key) {
        if (key == null || !"SystemIcon".equals(type) && !"LockedAppFolderIcon".equals(type)
                && !"HiddenAppFolderIcon".equals(type)) {
            return false;
        }
        switch (key) {
            case "start_menu":
                showStartMenu();
                return true;
            case "notification_panel":
                showNotificationPanel();
                return true;
            case "computer.this.pc":
                openFileExplorer("This PC");
                return true;
            case "computer.user":
                openFileExplorer("User");
                return true;
            case "computer.recycle.bin":
                openFileExplorer("Recycle Bin");
                return true;
            case "computer.network":
                openFileExplorer();
                return true;
            case "computer.theme":
                settingsTarget = "Theme";
                openSettings();
                return true;
            case "launcher_wallpaper":
                settingsTarget = "Wallpapers";
                openSettings();
                return true;
            case "launcher_widget_setting":
                settingsTarget = "Launcher Settings";
                openSettings();
                return true;
            case "launcher_widgets":
                new unnamed.WidgetPickerDialog(this).initialize();
                return true;
            case "launcher_app_locked":
                folderManager.showFolderBehindPin("Locked Apps");
                return true;
            case "launcher_app_hidden":
                folderManager.showFolderBehindPin("Hidden Apps");
                return true;
            case "launcher_flash":
                // The torch callback records the new state; a failed toggle reports the old one.
                unnamed.Flashlight.executor.execute(new unnamed.RunnableDispatcher(this, this::updateFlashState));
                return true;
            case "launcher_booster": {
                // Ends the other apps' background processes, then tells how much memory is in use.
                android.app.ActivityManager manager = getSystemService(android.app.ActivityManager.class);
                for (Object app : searchableApps) {
                    manager.killBackgroundProcesses(((com.calroro.w10launcher.model.AppDetail) app).pkg);
                }
                com.calroro.w10launcher.model.MemoryStatus status = unnamed.LauncherUtil.getMemoryStatus(this);
                if (status != null) {
                    unnamed.ToastUtils.makeText(this, getString(com.protheme.launcher.winx2.launcher.R.string.booster_memory_in_use, status.usedPercent), 0).show();
                }
                return true;
            }
            case "launcher_spin_wheel":
                new unnamed.SpinWheelDialog(new unnamed.SpinHandler(this)).show();
                return true;
            case "launcher_daily_checkin":
                startActivity(new Intent(this, DailyCheckinActivity.class));
                return true;
            case "computer.remove_ads":
                new unnamed.PremiumFeaturesDialog(this).showDialog();
                return true;
            default:
                return false;
        }
    }

    /**
     * Opens the launcher's file explorer ("File Explorer" start screen) in place of the desktop;
     * the panes already open, minimized or not, are shown instead of a second one.
     */
    public void openFileExplorer() {
        if (firstPane != null || secondPane != null) {
            if (firstPane != null) {
                showPane(firstPaneLayout, secondPaneLayout);
            }
            if (secondPane != null) {
                showPane(secondPaneLayout, firstPaneLayout);
            }
            return;
        }
        openFileExplorer("File Explorer");
    }

    /**
     * Opens the file explorer in the first closed pane, in place of the desktop, on the start
     * screen name ("This PC", "User", "Recycle Bin", ...); with both panes open nothing changes.
     */
    public void openFileExplorer(String name) {
        if (firstPaneLayout == null || secondPaneLayout == null || (firstPane != null && secondPane != null)) {
            return;
        }
        boolean first = firstPane == null;
        unnamed.FileListFragment pane = new unnamed.FileListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("name", name);
        pane.setArguments(arguments);
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.protheme.launcher.winx2.launcher.R.animator.w11_page_enter, com.protheme.launcher.winx2.launcher.R.animator.w11_page_exit,
                com.protheme.launcher.winx2.launcher.R.animator.w11_page_pop_enter, com.protheme.launcher.winx2.launcher.R.animator.w11_page_pop_exit);
        transaction.add(first ? firstPaneLayout.getId() : secondPaneLayout.getId(), pane, first ? "fragment1" : "fragment2");
        transaction.commitAllowingStateLoss();
        if (first) {
            firstPane = pane;
        } else {
            secondPane = pane;
        }
        showPane(first ? firstPaneLayout : secondPaneLayout, first ? secondPaneLayout : firstPaneLayout);
    }

    /**
     * Shows a pane's layout in place of the desktop, sharing the width with the other layout when
     * that one is shown, and the taskbar button of the open file explorer.
     */
    private void showPane(View opened, View other) {
        opened.setVisibility(View.VISIBLE);
        boolean both = other.getVisibility() == View.VISIBLE;
        setWeight(opened, both ? 1f : 2f);
        setWeight(other, both ? 1f : 0f);
        if (desktopView != null) {
            desktopView.setVisibility(View.GONE);
        }
        if (explorerView != null) {
            explorerView.setVisibility(View.VISIBLE);
        }
        taskbarFilesButton.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the file manager named on its taskbar or desktop entry: the package's own app when
     * one is given, else the launcher's file explorer.
     */
    public void pinFileManager(String name, String packageName) {
        if (packageName != null && !packageName.isEmpty() && !packageName.equals(getPackageName())) {
            launchApp(packageName, null, null, true, null);
            return;
        }
        openFileExplorer();
    }

    /**
     * Gives the listed copies of the app (same package and user) the lock and hide state of
     * detail, then runs onUpdated.
     */
    public void updateApp(com.calroro.w10launcher.model.AppDetail detail, Runnable onUpdated) {
        for (Object item : new java.util.ArrayList(searchableApps)) {
            if (item instanceof com.calroro.w10launcher.model.AppDetail) {
                com.calroro.w10launcher.model.AppDetail app = (com.calroro.w10launcher.model.AppDetail) item;
                if (detail.pkg != null && detail.pkg.equals(app.pkg) && app.isCurrentUser == detail.isCurrentUser) {
                    app.isLocked = detail.isLocked;
                    app.isHidden = detail.isHidden;
                }
            }
        }
        if (onUpdated != null) {
            onUpdated.run();
        }
    }

    /**
     * Sets ringtone as the default sound of ringtoneType (RingtoneManager's TYPE_RINGTONE,
     * TYPE_NOTIFICATION or TYPE_ALARM); row is the entry's 1-based row in the list it was picked
     * from. Needs the permission to write system settings.
     */
    public void handleRingtone(int ringtoneType, unnamed.RingtoneEntry ringtone, int row) {
        if (ringtone == null || ringtone.uri == null) {
            return;
        }
        try {
            android.media.RingtoneManager.setActualDefaultRingtoneUri(this, ringtoneType, ringtone.uri);
            android.widget.Toast.makeText(this, com.protheme.launcher.winx2.launcher.R.string.ringtone_applied_default, android.widget.Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            unnamed.ErrorLog.log("MainActivity", e);
            android.widget.Toast.makeText(this, com.protheme.launcher.winx2.launcher.R.string.something_went_wrong, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /** The start menu, the notification panel and the calendar panel; GONE while closed. */
    public View startMenu;
    public View notificationPanel;
    public unnamed.CalendarPanel calendarPanel;
    /** The task view panel (recent apps), GONE while closed. */
    public View taskPanel;
    /** The taskbar's date and time block, the notification button and the notification drawer. */
    public View dateTimeLayout;
    public View notificationButton;
    public androidx.drawerlayout.widget.DrawerLayout notificationDrawer;

    /** The taskbar's search button: opens the start menu with the keyboard in its search box. */
    public void onSearchClick() {
        showStartMenu();
        if (searchField != null) {
            searchField.requestFocus();
            ((android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(searchField, 0);
        }
    }

    /** The taskbar's task view button: opens the task panel, or closes it when it is open. */
    public void onTaskViewClick() {
        if (taskPanel == null) {
            return;
        }
        if (taskPanel.getVisibility() == View.VISIBLE) {
            closeTaskPanel();
        } else {
            closeStartMenu();
            taskPanel.setVisibility(View.VISIBLE);
        }
    }

    public void closeTaskPanel() {
        if (taskPanel != null) {
            taskPanel.setVisibility(View.GONE);
        }
    }

    /** The panel colour: the palette colour at colorPos, or the start menu colour for -1. */
    public int getPanelColor(int colorPos) {
        if (colorPos >= 0 && colorPos < colorCodes.length) {
            return android.graphics.Color.parseColor("#" + colorCodes[colorPos]);
        }
        return android.graphics.Color.parseColor(unnamed.LauncherUtils.getStartMenuColor(this));
    }

    /** Gives view an acrylic background cut from the wallpaper; tint null uses the light colour. */
    public void applyBlur(View view, Integer tint) {
        unnamed.BlurUtils.applyBlur(wallpaperScale, wallpaperOffsetY, 8.0f, wallpaperOffsetX, 1, wallpaperBitmap, view, tint);
    }

    /** Draws the calendar panel's plain labels (not its clocks, nor the month grid) in color. */
    public void setCalendarTextColor(int color) {
        if (calendarPanel != null) {
            tintCalendarLabels(calendarPanel, color);
        }
    }

    private void tintCalendarLabels(ViewGroup group, int color) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof com.prolificinteractive.materialcalendarview.MaterialCalendarView || child instanceof CustomTextClock.TextClock) {
                continue;
            }
            if (child instanceof android.widget.TextView) {
                ((android.widget.TextView) child).setTextColor(color);
            } else if (child instanceof ViewGroup) {
                tintCalendarLabels((ViewGroup) child, color);
            }
        }
    }

    /**
     * End of the start menu's closing animation (MenuAnimationListener kind 0): the menu leaves
     * the layout. A closing that was cancelled because the menu opened again never gets here.
     */
    public void afterFirstAnimation() {
        if (startMenu != null) {
            startMenu.setVisibility(View.GONE);
        }
    }

    /** End of the notification panel's closing animation (MenuAnimationListener kind 1). */
    public void afterSecondAnimation() {
        if (notificationPanel != null) {
            notificationPanel.setVisibility(View.GONE);
        }
    }

    /** Closes the notification panel, the drawer of dl_main, at once. */
    public void hideNotificationPanel() {
        if (notificationPanel != null) {
            notificationDrawer.closeDrawer(notificationPanel, false);
            notificationPanel.setVisibility(View.GONE);
        }
    }

    /** Played on a taskbar button when it is tapped; null plays none. */
    public android.view.animation.Animation clickAnimation;
    /** While true, a tap outside the notification panel leaves it open. */
    public boolean notificationPanelLocked;

    public void showNotificationPanel() {
        if (notificationPanel != null) {
            notificationPanel.setVisibility(View.VISIBLE);
            notificationDrawer.openDrawer(notificationPanel, false);
        }
    }

    public void showStartMenu() {
        if (startMenu != null) {
            startMenu.setVisibility(View.VISIBLE);
            loadStartMenuAd();
        }
    }

    /**
     * Asks for the start menu's native ad off the main thread (TaskRunnable kind 3), unless ads
     * are off or a request is still out; the start menu has no placeholder view.
     */
    public void loadStartMenuAd() {
        if (isProVersion || isAdRemoved || startMenuAdLoading || !unnamed.LauncherUtils.canShowAds(this)) {
            return;
        }
        startMenuAdLoading = true;
        executor.execute(new unnamed.TaskRunnable(this, this, getString(com.protheme.launcher.winx2.launcher.R.string.native_ad_unit_id),
                new java.lang.ref.WeakReference<View>(findViewById(com.protheme.launcher.winx2.launcher.R.id.fl_native_ad_start_menu)), new java.lang.ref.WeakReference<View>(null), (byte) 3));
    }

    /**
     * Takes the banner container from the layout and, unless ads are off, loads the home's banner
     * into it (a failed load hides it, ActivityRunnable kind 9) and its interstitial (AdLoadCallback kind 5).
     */
    public void loadHomeAds() {
        adContainer = findViewById(com.protheme.launcher.winx2.launcher.R.id.adContainer);
        if (isProVersion || isAdRemoved || !unnamed.LauncherUtils.canShowAds(this)) {
            return;
        }
        com.google.android.gms.ads.AdView banner = new com.google.android.gms.ads.AdView(this);
        banner.setAdUnitId(getString(com.protheme.launcher.winx2.launcher.R.string.banner_ad_unit_id));
        banner.setAdListener(new unnamed.AdListenerImpl(this, (byte) 2));
        adContainer.addView(banner);
        adContainer.setVisibility(View.VISIBLE);
        com.calroro.w10launcher.util.g0_2.loadBanner(banner, adRequest != null ? adRequest : new AdRequest.Builder().build(), this);
        unnamed.Callback.load(this, getString(com.protheme.launcher.winx2.launcher.R.string.admob_interstitial), new unnamed.ResourceWrapper(new unnamed.ConsentForm((byte) 1)), new unnamed.AdLoadCallback(this, (byte) 5));
    }

    /** Whether the calendar layout was already put into the calendar panel. */
    public boolean isCalendarLoaded() {
        return calendarPanel != null && calendarPanel.getChildCount() > 0;
    }

    public void showCalendar() {
        if (calendarPanel != null) {
            calendarPanel.setAlpha(1.0f);
            calendarPanel.setVisibility(View.VISIBLE);
        }
    }

    public void hideCalendar() {
        if (calendarPanel != null) {
            calendarPanel.setVisibility(View.GONE);
        }
    }

    /** Closes the start menu, the notification panel and the calendar panel at once. */
    public void dismissPanels() {
        closeStartMenu();
        hideNotificationPanel();
        if (calendarPanel != null) {
            calendarPanel.setVisibility(View.GONE);
        }
    }

    /** Ends a search from the taskbar: the keyboard goes and the start menu with its results closes. */
    public void closeSearch() {
        View focused = getCurrentFocus();
        if (focused != null) {
            ((android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        closeStartMenu();
    }

    /** Asks the home screen to apply its settings again (settingsAction), after the setting key changed. */
    public void refreshSetting(String key) {
        sendBroadcast(new Intent(settingsAction).setPackage(getPackageName()).putExtra("key", key));
    }

    /** Reloads the app lists (reloadApps), then runs onReloaded on the main thread. */
    public void reloadApps(Runnable onReloaded) {
        reloadApps(false);
        if (onReloaded != null) {
            // Queued after the reload on the same single-thread executor, so it runs once the
            // new lists are shown.
            executor.execute(() -> handler.post(onReloaded));
        }
    }

    /**
     * An installed or updated app: its listed copies take its lock and hide state, then callback
     * gets the app list.
     */
    public void handleAppUpdate(com.calroro.w10launcher.model.AppDetail appDetail, unnamed.ItemListCallback callback) {
        updateApp(appDetail, null);
        runWhenReady(callback);
    }

    /**
     * Sets a flag of the app (flag "is_hide_app" hides it, "is_lock_app" locks it) on its listed
     * copies (same package and user).
     */
    public void updateAppFlag(com.calroro.w10launcher.model.AppDetail appDetail, boolean value, String flag) {
        if ("is_hide_app".equals(flag)) {
            appDetail.isHidden = value;
        } else if ("is_lock_app".equals(flag)) {
            appDetail.isLocked = value;
        }
        updateApp(appDetail, null);
    }

    /** The start menu's labels (its header and footer), drawn in the start menu colour; null until set up. */
    public android.widget.TextView primaryLabel;
    public android.widget.TextView secondaryLabel;

    /** The start menu's sections (life at a glance, apps, play and explore); null until shown. */
    public unnamed.StartMenuSectionAdapter glanceAdapter;
    public unnamed.StartMenuSectionAdapter appsAdapter;
    public unnamed.StartMenuSectionAdapter exploreAdapter;
    /** The start menu's sectioned list over the three sections, and the items of the glance and explore sections. */
    public final unnamed.MenuHolder sectionedAdapter = new unnamed.MenuHolder();
    public final java.util.ArrayList glanceItems = new java.util.ArrayList();
    public final java.util.ArrayList exploreItems = new java.util.ArrayList();

    /** The launchable apps (AppDetail) sorted by label, as the last load left them (DispatchTask3 kind 28). */
    public final java.util.ArrayList searchableApps = new java.util.ArrayList();

    /**
     * Reads the start menu's "Play and explore" rows (PlaySectionInfo) off the main thread and
     * hands them as tiles (SectionLoader.toTiles) to callback on the main thread, which rebuilds
     * the start menu's sections.
     */
    public void handleItems(unnamed.LauncherCallback callback) {
        new Thread(() -> {
            java.util.ArrayList rows = new unnamed.SectionLoader(this).toTiles(FileExplorerApp.getDatabase().getStartMenuPlayDao().getAll(), getString(com.protheme.launcher.winx2.launcher.R.string.play_and_explore));
            runOnUiThread(() -> callback.applyItems(rows));
        }).start();
    }

    /** Shows sectionedAdapter's sections in the start menu's list, two tiles a row under each header. */
    public void refreshSections() {
        androidx.recyclerview.widget.RecyclerView list = findViewById(com.protheme.launcher.winx2.launcher.R.id.rv_sectioned);
        if (list == null) {
            return;
        }
        list.setHasFixedSize(true);
        androidx.recyclerview.widget.GridLayoutManager manager = new androidx.recyclerview.widget.GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new unnamed.SpanLookup(this, (byte) 1));
        list.setLayoutManager(manager);
        list.setAdapter(sectionedAdapter);
    }

    /**
     * The drawable as a bitmap icon (a theme's taskbar and start icons), drawn at its own size or
     * 48 dp when it has none; null stays null and a bitmap drawable is returned as it is.
     */
    public Drawable toIcon(Drawable drawable) {
        if (drawable == null || drawable instanceof android.graphics.drawable.BitmapDrawable) {
            return drawable;
        }
        int fallback = Math.round(48 * getResources().getDisplayMetrics().density);
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallback;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallback;
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return new android.graphics.drawable.BitmapDrawable(getResources(), bitmap);
    }

    /** Opens url in the app that views it; a url that no app opens is only logged. */
    public void openUrl(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            ErrorLog.log(TAG, e);
        }
    }

    /**
     * One step of a two-view flip (a live tile's faces): even steps show first, odd steps second.
     * The next step follows after four seconds (TaskRunnable3 kind 1), one pending step a tile:
     * binding the tile again starts over.
     */
    public void updateViews(View first, View second, int step) {
        boolean showFirst = step % 2 == 0;
        first.setVisibility(showFirst ? View.VISIBLE : View.GONE);
        second.setVisibility(showFirst ? View.GONE : View.VISIBLE);
        handler.removeCallbacksAndMessages(first);
        if (isReady()) {
            handler.postAtTime(new unnamed.TaskRunnable3(this, first, second, step, (byte) 1), first, android.os.SystemClock.uptimeMillis() + 4000L);
        }
    }

    /** The taskbar's start button; null until the taskbar is set up. */
    public android.widget.ImageView startButton;

    /** The request number of the latest theme icon load; an older load's result is dropped. */
    public int sheetFlags;

    /** The theme icons last applied to the taskbar; null until a load ends. */
    public unnamed.StartMenuIcons sheetState;

    /** Shows the loaded theme icons on the start button and the taskbar; null icons stay as they are. */
    public void applySheetState(unnamed.StartMenuIcons icons) {
        if (startButton != null && icons.startNormal != null) {
            startButton.setImageDrawable(icons.startNormal);
        }
        int[] ids = {com.protheme.launcher.winx2.launcher.R.id.iv_hidden_icons, com.protheme.launcher.winx2.launcher.R.id.ib_people, com.protheme.launcher.winx2.launcher.R.id.ib_cortana};
        Drawable[] drawables = {icons.taskbarArrow, icons.taskbarPeople, icons.taskbarCortana};
        for (int i = 0; i < ids.length; i++) {
            View icon = findViewById(ids[i]);
            if (drawables[i] != null && icon instanceof android.widget.ImageView) {
                ((android.widget.ImageView) icon).setImageDrawable(drawables[i]);
            }
        }
    }

    /** The text that the home screen's label shows (LauncherActionTask kind 10); null for none. */
    public String displayText;

    /** The refresh last scheduled through FileExplorerApp.scheduleTask; null when none is waiting. */
    public Runnable pendingTask;

    /** Forgets the applied theme's icons and entries kept in memory, as for the default theme. */
    public void resetThemeState() {
        themeXmlList.clear();
        themeIconList.clear();
        synchronized (themeIconMap) {
            themeIconMap.clear();
        }
        themePackage = null;
    }

    /** Gives the start menu background, or the start menu colour when background is null. */
    public void applyStartMenuBackground(Drawable background) {
        if (startMenu == null) {
            return;
        }
        if (background != null) {
            startMenu.setBackground(background);
        } else {
            startMenu.setBackgroundColor(unnamed.LauncherUtils.getStartMenuBackgroundColor(this, prefs));
        }
    }

    /** Tints the taskbar's system icons (start, hidden icons, people, search) with the taskbar icon colour. */
    public void updateSystemIcons() {
        int color = android.graphics.Color.parseColor(getTaskbarIconColor());
        if (startButton != null) {
            startButton.setColorFilter(color);
        }
        for (int id : new int[]{com.protheme.launcher.winx2.launcher.R.id.iv_hidden_icons, com.protheme.launcher.winx2.launcher.R.id.ib_people, com.protheme.launcher.winx2.launcher.R.id.ib_cortana}) {
            View icon = findViewById(id);
            if (icon instanceof android.widget.ImageView) {
                ((android.widget.ImageView) icon).setColorFilter(color);
            }
        }
    }

    /** Drops the tint of icons picked in the change-icon picker, as for the default theme. */
    public void resetIconSelection() {
        iconTint = 0;
    }

    /** Lays the home screen out again: the taskbar's height and the system bars' insets. */
    public void updateLayout() {
        updateTaskbarLayout();
        updateInsets();
        if (rootLayout != null) {
            rootLayout.requestLayout();
        }
    }

    /** The adapters of the start menu's lists, redrawn when the theme changes; null until shown. */
    public unnamed.ProgressDialogHelper primaryDialogHelper;
    public unnamed.ProgressDialogHelper secondaryDialogHelper;
    public unnamed.ProgressDialogHelper tertiaryDialogHelper;

    /** The start menu's app list (appList, 30 rows at first) under its letter headers; null until the apps are loaded. */
    public unnamed.AppsListAdapter appListAdapter;

    /** The loading dialog shown while the app list reloads; null when none is shown. */
    public unnamed.ProgressDialogHelper loadingDialog;

    /** The colour of the taskbar's icons, as applyTaskbarTheme last set it. */
    public int taskbarIconColor = android.graphics.Color.BLACK;

    /** Takes the palette colour off the taskbar and start menu; the theme's look is applied next. */
    public void resetColorSelection() {
        if (taskbarView != null) {
            ((View) taskbarView.getParent()).setBackground(null);
        }
        if (startMenu != null) {
            startMenu.setBackground(null);
        }
    }

    /** The colour of the taskbar's icons, "#000000" or "#FFFFFF", whichever reads better on the taskbar colour. */
    public String getTaskbarIconColor() {
        int taskbarColor = getTaskbarColor();
        return androidx.core.graphics.ColorUtils.calculateLuminance(taskbarColor) > 0.5 ? "#000000" : "#FFFFFF";
    }

    /** Gives the taskbar (the bar holding its list) its background (drawable, or the colour when null) and its icon colour. */
    public void applyTaskbarTheme(int color, int iconColor, Drawable drawable) {
        taskbarIconColor = iconColor;
        if (taskbarView != null) {
            ((View) taskbarView.getParent()).setBackground(drawable != null ? drawable : new android.graphics.drawable.ColorDrawable(color));
        }
        if (fileExplorerIcon != null) {
            fileExplorerIcon.setColorFilter(iconColor);
        }
    }

    /** Gives the taskbar the height of the "taskbar_height" setting (dp), when one is set. */
    public void updateTaskbarLayout() {
        if (taskbarView == null) {
            return;
        }
        try {
            int height = Integer.parseInt(prefs.getString("taskbar_height", "").trim());
            ViewGroup.LayoutParams params = taskbarView.getLayoutParams();
            if (params != null && height > 0) {
                params.height = Math.round(height * getResources().getDisplayMetrics().density);
                taskbarView.setLayoutParams(params);
            }
        } catch (NumberFormatException e) {
            // No height set: the taskbar keeps its layout height.
        }
    }

    /** Shows the taskbar's search box in the taskbar icon colour; with focus it takes the focus. */
    public void updateSearchBar(boolean focus) {
        View search = findViewById(com.protheme.launcher.winx2.launcher.R.id.ac_tv_search_cortana);
        if (search instanceof android.widget.TextView) {
            ((android.widget.TextView) search).setTextColor(taskbarIconColor);
        }
        if (search != null && focus) {
            search.requestFocus();
        }
    }

    /** Redraws the taskbar's app entries; with scrollToEnd the last one is brought into view. */
    public void updateTaskView(boolean scrollToEnd) {
        refreshTaskbarIcons();
        if (scrollToEnd && taskbarView != null && !taskbarItems.isEmpty()) {
            taskbarView.scrollToPosition(taskbarItems.size() - 1);
        }
    }

    /** Redraws the lists that show theme icons (recent apps and the app list). */
    public void applyThemeIcons() {
        if (recentAppsAdapter != null) {
            recentAppsAdapter.notifyDataSetChanged();
        }
        if (appListAdapter != null) {
            appListAdapter.notifyDataSetChanged();
        }
    }

    /** Redraws the taskbar's icons. */
    public void refreshTaskbarIcons() {
        if (taskbarAdapter != null) {
            taskbarAdapter.notifyChanged();
        }
    }

    /** Applies the theme again: the taskbar's colours, its system icons, the start menu and the themed icons. */
    public void updateTheme() {
        applySettings(prefs);
        updateSystemIcons();
        refreshStartMenu();
        applyThemeIcons();
    }

    /** Shows the applied theme's tiles: the start menu's sections and the lists of theme icons are drawn again. */
    public void applyThemeTiles() {
        for (unnamed.StartMenuSectionAdapter section : new unnamed.StartMenuSectionAdapter[]{glanceAdapter, appsAdapter, exploreAdapter}) {
            if (section != null) {
                section.notifyChanged();
            }
        }
        applyThemeIcons();
    }

    /** Redraws the icons of every live desktop page (as after the recycle bin was emptied). */
    public void refreshDesktop() {
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.pages.size(); i++) {
            pagerAdapter.pages.valueAt(i).refreshAll();
        }
    }

    /** Gives the start menu the start menu colour, redraws its list and builds its sections again from their tables. */
    public void refreshStartMenu() {
        applyStartMenuBackground(null);
        if (startMenuList != null && startMenuList.getAdapter() != null) {
            startMenuList.getAdapter().notifyDataSetChanged();
        }
        executor.execute(() -> new unnamed.SectionLoader(this).load());
    }

    /** Draws the start menu's app labels and search box in the start menu text colour. */
    public void applyStartMenuTextColor(int color) {
        if (searchField != null) {
            searchField.setTextColor(color);
        }
        if (appListAdapter != null) {
            appListAdapter.notifyDataSetChanged();
        }
    }

    /** Redraws the taskbar; with animate its entries fade in. */
    public void refreshTaskbar(boolean animate) {
        refreshTaskbarIcons();
        if (animate && taskbarView != null) {
            taskbarView.setAlpha(0.0F);
            taskbarView.animate().alpha(1.0F).setDuration(200L).start();
        }
    }

    /** Stores the new icon masks (a DispatchTask3 of kind 21) off the main thread; it then refreshes the desktop. */
    public void applyIconMasks(unnamed.DispatchTask3 task) {
        executor.execute(task);
    }

    /** The ads' state changed (pro or ads removed): the start menu's native ad and the banner go. */
    public void refreshAdState() {
        if (!isProVersion && !isAdRemoved) {
            return;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        }
    }

    /** Set while a grid refresh waits for the startup (refresh_grid_on_start); cleared when it runs. */
    public boolean gridRefreshPending;

    /** Desktop pages still being rebuilt by the grid refresh; loading ends when it is 0. */
    public int pendingPageCount;

    /** The desktop pages are rebuilt: the live pages show their items again. */
    public void finishPageLoading() {
        pendingPageCount = 0;
        refreshState();
    }

    /** End of the calendar panel's closing animation (MenuAnimationListener kind 2). */
    public void afterThirdAnimation() {
        if (calendarPanel != null) {
            calendarPanel.setVisibility(View.GONE);
        }
    }

    public android.widget.ImageView wallpaperView;
    /** The video and 3D wallpapers, shown over wallpaperView while is_video_active or is_3d_active is on. */
    public desktop.CustomViews.VideoWallpaperView videoWallpaperView;
    public desktop.CustomViews.ThreeDWallpaperView threeDWallpaperView;

    /** Shows the image file at path as the home screen's wallpaper. */
    public void applyWallpaper(String path) {
        if (wallpaperView == null) {
            return;
        }
        java.io.File file = new java.io.File(path);
        applyWallpaperOptions(com.bumptech.glide.Glide.with(getApplicationContext()).asBitmap().load(file)
                .signature(new com.bumptech.glide.signature.ObjectKey(file.lastModified())))
                .into(wallpaperView);
    }

    /** Shows bitmap as the home screen's wallpaper. */
    public void applyWallpaper(android.graphics.Bitmap bitmap) {
        if (wallpaperView == null) {
            return;
        }
        applyWallpaperOptions(com.bumptech.glide.Glide.with(getApplicationContext()).asBitmap().load(bitmap)).into(wallpaperView);
    }

    /** The wallpaper's load options: centre-cropped to the wallpaper view's size, once it has one. */
    public com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> applyWallpaperOptions(com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> request) {
        com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> options = request.centerCrop();
        if (wallpaperView != null && wallpaperView.getWidth() > 0 && wallpaperView.getHeight() > 0) {
            options = options.override(wallpaperView.getWidth(), wallpaperView.getHeight());
        }
        return options;
    }

    /** Runs a task on the home screen's background thread, after the tasks handed in before it. */
    public void runTask(Runnable task) {
        executor.execute(task);
    }

    /** The tiles of the start menu's "Apps" section (StartMenuApp), rebuilt with the sections. */
    public final java.util.ArrayList appItems = new java.util.ArrayList();

    /** The palette of R.array.colors (hex without '#'), indexed by the "color_pos" setting; set in onCreate. */
    public String[] colorCodes = new String[0];

    /** The launcher widget objects of the desktop, each kept with its root view. */
    public final unnamed.WidgetHost widgetHost = new unnamed.WidgetHost();

    /** The position each view shows now; a background made for another position is dropped. */
    public final java.util.WeakHashMap<View, Integer> viewPositions = new java.util.WeakHashMap<>();

    /** True while the activity can still change its views (not finishing or destroyed). */
    public boolean isReady() {
        return !isFinishing() && !isDestroyed();
    }

    /** A plain background of the colour hex, given without '#' ("EDEDED"). */
    public Drawable createBackground(String hex) {
        return new android.graphics.drawable.ColorDrawable(android.graphics.Color.parseColor("#" + hex));
    }

    /** A background showing bitmap scaled to the view. */
    public Drawable createBackground(android.graphics.Bitmap bitmap) {
        return new android.graphics.drawable.BitmapDrawable(getResources(), bitmap);
    }

    /** Apps pinned to the taskbar (AppLockEntity rows), in taskbar order. */
    public List taskbarItems = new java.util.ArrayList();

    /** The taskbar list and its adapter; null until the taskbar is set up. */
    public androidx.recyclerview.widget.RecyclerView taskbarView;
    public unnamed.ProgressDialogHelper taskbarAdapter;

    /** Taskbar slot opened for a dragged desktop icon, or -1 when none is. */
    public int taskbarInsertIndex = -1;

    /** The home screen's root layout, that short messages are shown in. */
    public ViewGroup rootLayout;

    /** Overlay over the whole home screen that plays the particles of removed desktop icons. */
    public desktop.CustomViews.TopViewDrawing topViewDrawing;

    /** Runs a task on the home screen's background thread, after the tasks handed in before it. */
    public void runInBackground(Runnable task) {
        executor.execute(task);
    }

    /** Whether the screen point lies on the shown taskbar. */
    public boolean isOverTaskbar(float rawX, float rawY) {
        androidx.recyclerview.widget.RecyclerView bar = taskbarView;
        if (bar == null || !bar.isShown()) {
            return false;
        }
        int[] location = new int[2];
        bar.getLocationOnScreen(location);
        return rawX >= location[0] && rawX < location[0] + bar.getWidth()
                && rawY >= location[1] && rawY < location[1] + bar.getHeight();
    }

    /**
     * The taskbar slot an icon dropped at screen x would take: before the first entry whose
     * middle lies right of x, or after the last entry.
     */
    public int taskbarIndexAt(float rawX) {
        androidx.recyclerview.widget.RecyclerView bar = taskbarView;
        if (bar == null) {
            return taskbarItems.size();
        }
        int[] location = new int[2];
        int index = taskbarItems.size();
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            child.getLocationOnScreen(location);
            int position = bar.getChildAdapterPosition(child);
            if (position >= 0 && rawX < location[0] + child.getWidth() / 2.0F && position < index) {
                index = position;
            }
        }
        return index;
    }

    /** Opens a gap in the taskbar at the slot under screen x, where a dragged icon would go. */
    public void highlightTaskbarSlot(float rawX) {
        int index = taskbarIndexAt(rawX);
        if (index == taskbarInsertIndex) {
            return;
        }
        taskbarInsertIndex = index;
        shiftTaskbarEntries(index);
    }

    /** Closes the taskbar gap of a drag. */
    public void clearTaskbarHighlight() {
        if (taskbarInsertIndex < 0) {
            return;
        }
        taskbarInsertIndex = -1;
        shiftTaskbarEntries(-1);
    }

    /** Entries from index on move right by half an entry's width; -1 puts every entry back. */
    private void shiftTaskbarEntries(int index) {
        androidx.recyclerview.widget.RecyclerView bar = taskbarView;
        if (bar == null) {
            return;
        }
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            int position = bar.getChildAdapterPosition(child);
            float shift = index >= 0 && position >= index ? child.getWidth() / 2.0F : 0.0F;
            child.animate().translationX(shift).setDuration(120L).start();
        }
    }

    /** Moves the carried widget's picture with the finger (and turns pages at the edges). */
    public void moveCarriedWidget(float rawX, float rawY) {
        updateDragPosition(rawX);
        if (carriedWidget != null) {
            carriedWidget.setTranslationY(rawY - dragStartY);
        }
    }

    /**
     * Ends a widget carry at the screen point. Lifted over another page than the one it came
     * from, the widget moves to that page where its picture is; cancelled, or over its own page,
     * it stays where it was.
     */
    public void dropCarriedWidget(float rawX, float rawY, boolean cancelled) {
        HomeScreenView source = dragSourceHome;
        unnamed.TileItem tile = draggedTile;
        android.widget.ImageView picture = carriedWidget;
        HomeScreenView target = viewPager != null ? getHomeScreenView(viewPager.getCurrentItem()) : null;
        if (!cancelled && source != null && tile != null && picture != null && target != null && target != source
                && source.items.contains(tile)) {
            int[] pictureLocation = new int[2];
            int[] pageLocation = new int[2];
            picture.getLocationOnScreen(pictureLocation);
            target.getLocationOnScreen(pageLocation);
            float scale = target.getScaleX() > 0.0F ? target.getScaleX() : 1.0F;
            source.endDrag();
            View view = source.widgetHost.viewsByWidget.remove(tile);
            if (view != null) {
                source.widgetHost.removeWidgetView(view);
            }
            source.items.remove(tile);
            source.requestLayout();
            tile.page = target.getPage();
            tile.left = Math.max(0, Math.round((pictureLocation[0] - pageLocation[0]) / scale));
            tile.top = Math.max(0, Math.round((pictureLocation[1] - pageLocation[1]) / scale));
            target.items.add(tile);
            target.widgetHost.syncWidgets(target.items);
            target.repositionWidget(tile);
            unnamed.HomeGridUtils.saveWidgetLayout(target, tile);
        } else if (source != null) {
            source.endDrag();
        }
        prepareWidgetDrag();
    }

    /** Request code of the system uninstall screen started by uninstallApp. */
    public static final int REQUEST_UNINSTALL = 61;

    /**
     * Request codes of the screens openSettings opens: colours, theme and wallpaper as the settings
     * screen opens them (19, 20, 22; it hands their results on as its own), and the settings screen.
     */
    public static final int REQUEST_COLORS = 19;
    public static final int REQUEST_THEME = 20;
    public static final int REQUEST_WALLPAPER = 22;
    public static final int REQUEST_SETTINGS = 23;

    /** Request code of the weather settings that a weather widget opens; the widget is refreshed on return. */
    public static final int REQUEST_WEATHER = 63;

    /** Request code of the contact pick that the taskbar's People button starts. */
    public static final int REQUEST_CONTACT = 64;
    public unnamed.WeatherWidget weatherWidget;

    /** The app whose uninstall was started from a menu, kept until the uninstall returns. */
    public com.calroro.w10launcher.model.AppDetail pendingUninstall;

    /** Told once the uninstall started by uninstallApp returns; null when none is pending. */
    public unnamed.AppActionCallback uninstallCallback;

    /** Installed icon packs that the launcher can apply; empty until they are loaded. */
    public java.util.ArrayList iconPackList = new java.util.ArrayList();

    /**
     * Runs what the gesture settings stored for a desktop gesture (GestureAdapter.NAMES): its app
     * ("app"), the launcher action that its key names ("function", as openSystemIcon runs it), or
     * its app shortcut ("shortcut", started through LauncherApps).
     * Gestures are a pro feature, as their settings screen is: unpaid, nothing runs.
     */
    public void performGestureAction(String gestureName) {
        if (!isProVersion) {
            return;
        }
        runTask(() -> {
            for (Object row : FileExplorerApp.getInstance().getGestureDao().getAll()) {
                unnamed.GestureDataEntity gesture = (unnamed.GestureDataEntity) row;
                if (gestureName.equals(gesture.gestureName) && "shortcut".equals(gesture.type)) {
                    try {
                        ((android.content.pm.LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE)).startShortcut(
                                gesture.packageName, gesture.action, null, null, android.os.Process.myUserHandle());
                    } catch (RuntimeException e) {
                        ErrorLog.log(TAG, e);
                    }
                } else if (gestureName.equals(gesture.gestureName)) {
                    com.calroro.w10launcher.model.Attributes action = "app".equals(gesture.type)
                            ? new com.calroro.w10launcher.model.Attributes(gesture.userId, gesture.appName, "AppIcon",
                                    gesture.packageName, gesture.info, false, gesture.isLocked, gesture.isCurrentUser)
                            : new com.calroro.w10launcher.model.Attributes(gesture.action, "SystemIcon", gesture.action, null);
                    runOnUiThread(() -> openApp(action, "gesture"));
                }
            }
        });
    }

    /**
     * Opens an app of the desktop or a folder. A locked app first asks for the PIN (the PIN
     * dialog then starts it); others start at once, in their user profile. source names where
     * the request came from (empty for the desktop).
     */
    public void openApp(com.calroro.w10launcher.model.Attributes attributes, String source) {
        if (attributes == null || attributes.pkg == null || openSystemIcon(attributes.type, attributes.pkg)) {
            return;
        }
        if (attributes.isLocked) {
            new unnamed.PermissionDialogTask(this, attributes, "app_pin_desktop").show();
            return;
        }
        if (unnamed.LauncherUtils.isRecentAppsEnabled(this)) {
            addRecentApp(attributes);
        }
        try {
            Object profile = attributes.isCurrentUser ? null : userProfiles.get(attributes.userId);
            if (profile instanceof unnamed.UserProfile && attributes.infoName != null && !attributes.infoName.isEmpty()) {
                android.content.pm.LauncherApps launcherApps = (android.content.pm.LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
                launcherApps.startMainActivity(new android.content.ComponentName(attributes.pkg, attributes.infoName), ((unnamed.UserProfile) profile).getUserHandle(), null, null);
                return;
            }
            Intent intent;
            if (attributes.infoName != null && !attributes.infoName.isEmpty()) {
                intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new android.content.ComponentName(attributes.pkg, attributes.infoName));
            } else {
                intent = getPackageManager().getLaunchIntentForPackage(attributes.pkg);
            }
            if (intent == null) {
                Log.w(TAG, "No launcher entry for " + attributes.pkg + (source == null || source.isEmpty() ? "" : " (" + source + ")"));
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
        } catch (RuntimeException e) {
            ErrorLog.log(TAG, e);
        }
    }

    /**
     * Pins an app to the taskbar: stores it in the taskbar table off the main thread, then asks
     * the home screen to reload (ACTION_REFRESH).
     */
    public void pinToTaskbar(com.calroro.w10launcher.model.AppDetail appDetail) {
        final unnamed.AppLockEntity entity = new unnamed.AppLockEntity();
        entity.setValues(appDetail.userId, appDetail.label, appDetail.pkg, appDetail.activityInfoName, appDetail.isLocked, appDetail.isCurrentUser);
        executor.execute(() -> {
            try {
                unnamed.MultiRoleHolder dao = FileExplorerApp.getDatabase().getTaskBarAppDao();
                java.util.ArrayList<unnamed.AppLockEntity> rows = new java.util.ArrayList<>();
                rows.add(entity);
                ((unnamed.BaseDatabase) dao.primary).performBlocking(false, true, (unnamed.SuspendFunction) new unnamed.DaoBatchAction(dao, rows, (byte) 29));
                runOnUiThread(() -> sendBroadcast(new Intent(ACTION_REFRESH).setPackage(getPackageName())));
            } catch (Exception e) {
                ErrorLog.log(TAG, e);
            }
        });
    }

    /**
     * Starts the system uninstall screen for the package; callback is told (refresh) when the
     * screen returns.
     */
    public void uninstallApp(String packageName, unnamed.AppActionCallback callback) {
        Intent intent = new Intent(Intent.ACTION_DELETE, android.net.Uri.parse("package:" + packageName));
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        uninstallCallback = callback;
        try {
            startActivityForResult(intent, REQUEST_UNINSTALL);
        } catch (RuntimeException e) {
            uninstallCallback = null;
            ErrorLog.log(TAG, e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UNINSTALL) {
            unnamed.AppActionCallback callback = uninstallCallback;
            uninstallCallback = null;
            // The app's entries go once it is gone for its user (a work profile's removal sends the
            // home no PACKAGE_REMOVED); the views are refreshed behind that, so they no longer find its rows.
            com.calroro.w10launcher.model.AppDetail uninstalled = pendingUninstall;
            Object profile = uninstalled == null || uninstalled.isCurrentUser ? null : userProfiles.get(uninstalled.userId);
            boolean gone = uninstalled != null && (profile instanceof unnamed.UserProfile
                    ? !((android.content.pm.LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE)).isPackageEnabled(uninstalled.pkg, ((unnamed.UserProfile) profile).getUserHandle())
                    : getApplicationInfoOrNull(getPackageManager(), uninstalled.pkg) == null);
            if (gone) {
                runInBackground(new unnamed.AppActionTask(this, uninstalled, (byte) 2));
            }
            pendingUninstall = null;
            runInBackground(() -> runOnUiThread(() -> {
                if (gone) {
                    new unnamed.ListRemovalTask(this, java.util.Collections.singletonList(uninstalled.pkg), (byte) 1).run();
                }
                if (callback != null) {
                    callback.refresh();
                }
            }));
        } else if (resultCode == RESULT_OK && data != null && (requestCode == 12 || requestCode == 44 || requestCode == 45 || requestCode == 49)) {
            // The app picked in AppsListActivity. A section header's request pins it to its
            // section: 49 "Life at a glance", 45 "Apps", 44 "Play and explore". Request 12 puts it
            // in the tile it was opened for: of the section it names, else of "Life at a glance"
            // (isTaskBar false), else the taskbar slot at position, whose row is stored again.
            String section = data.getStringExtra("section");
            int position = data.getIntExtra("position", -1);
            if (requestCode == 49 || requestCode == 45) {
                executeTask(new unnamed.PinTileRunnable(this, data, (byte) (requestCode == 49 ? 0 : 1)));
            } else if (requestCode == 44 || "Apps".equals(section)) {
                executeTask(() -> storeTile(data, requestCode == 44 ? -1 : position));
            } else if (position >= 0 && (section != null || !data.getBooleanExtra("isTaskBar", true))) {
                executeTask(new unnamed.AppItemUpdateTask(this, data, position, (byte) (section != null ? 0 : 1)));
            } else if (position >= 0 && position < taskbarItems.size()) {
                unnamed.AppLockEntity slot = (unnamed.AppLockEntity) taskbarItems.get(position);
                slot.setValues(data.getStringExtra("userId"), data.getStringExtra("name"), data.getStringExtra("pkg"), data.getStringExtra("activity_info"), data.getBooleanExtra("isLocked", false), data.getBooleanExtra("isCurrentUser", true));
                taskbarAdapter.notifyItemChanged(position);
                unnamed.MultiRoleHolder dao = FileExplorerApp.getDatabase().getTaskBarAppDao();
                executeTask(() -> ((unnamed.BaseDatabase) dao.primary).performBlocking(false, true, (unnamed.SuspendFunction) new unnamed.DaoBatchAction(dao, java.util.Collections.singletonList(slot), (byte) 29)));
            }
        } else if (requestCode == REQUEST_SETTINGS || requestCode == REQUEST_COLORS || requestCode == REQUEST_THEME || requestCode == REQUEST_WALLPAPER) {
            // Back from a settings screen: its look is shown again, with or without a result, as a
            // palette colour or a wallpaper is stored without one. The result's flags of the look
            // (setHideTaskBar, showHideCortana, showHideContacts, showHideTaskbarTime,
            // isTransparentTaskbar, isBlurEnabled, isTextColorChanged, ...) name parts of it: the
            // taskbar and its settings, the start menu and the theme icons (MainActivityTask 23),
            // the wallpaper (24) and the desktop labels. The calendar panel is emptied, so that its
            // next opening builds it again in the new accent.
            hideCalendar();
            calendarPanel.removeAllViews();
            new unnamed.MainActivityTask(this, (byte) 23).run();
            new unnamed.MainActivityTask(this, (byte) 24).run();
            refreshDesktop();
        } else if (requestCode == 200 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The photo picked for Background › Choose photo: loaded as a bitmap, saved as the
            // wallpaper file and shown (WallpaperTarget kind 2, TaggedPair.onComplete).
            com.bumptech.glide.Glide.with(getApplicationContext()).asBitmap().load(data.getData())
                    .into(new unnamed.WallpaperTarget(this, (byte) 2));
        } else if (requestCode == 300 && profileDialog != null) {
            // The user picture picked in the start menu's profile dialog, shown there until Save.
            profileDialog.onPicturePicked(resultCode, data);
        } else if (resultCode == RESULT_OK && data != null && data.getData() != null
                && (requestCode == 21 || requestCode == 58 || requestCode == 59 || requestCode == 60)) {
            // The folder granted in the system folder picker (LauncherUtil.openSafPicker and
            // openDocumentTreePicker). The grant is kept, so LauncherUtil.isUnderPersistedUri finds
            // it from now on, also after a restart; then what asked for it goes on: 59 is the
            // desktop Recycle Bin's Empty, the others come from the explorer panes.
            getContentResolver().takePersistableUriPermission(data.getData(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (requestCode == 59) {
                new unnamed.IconRepository(this, getHomeScreenView(viewPager.getCurrentItem()), (byte) 4).load();
            }
            for (unnamed.FileListFragment pane : new unnamed.FileListFragment[]{firstPane, secondPane}) {
                if (pane != null) {
                    pane.onFolderAccessGranted(requestCode);
                }
            }
        } else if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked contact's name and number are read, then its dialog opens (DispatchTask3 kind 20).
            runInBackground(new unnamed.DispatchTask3((byte) 20, this, data.getData(), false));
        } else if (requestCode == REQUEST_WEATHER && weatherWidget != null) {
            // The unit or the place may have changed.
            weatherWidget.refreshWeather();
        } else if (requestCode == unnamed.DetailCallbacks.REQUEST_BIND_APPWIDGET) {
            // The bind screen that the widget picker opened (DetailCallbacks.addPage): a granted
            // widget goes on the current page, a refused one gives its id back.
            if (resultCode == RESULT_OK) {
                addWidget(0, currentWidgetId, true, null);
                acceptPinRequest();
            } else if (appWidgetHost != null) {
                appWidgetHost.deleteAppWidgetId(currentWidgetId);
            }
            pendingPinRequest = null;
        }
    }

    /**
     * Stores the picked app (AppsListActivity's answer) as a new "Play and explore" tile when
     * position is -1, else in the "Apps" tile at position (startMenuIcons), and redraws the start
     * menu. Off the main thread.
     */
    private void storeTile(Intent data, int position) {
        // Read again: MainActivityTask reads them only at start, and a tile pinned since is not among them.
        startMenuIcons = FileExplorerApp.getDatabase().getStartMenuAppsDao().getAll();
        if (position < 0) {
            unnamed.PlaySectionInfo tile = new unnamed.PlaySectionInfo();
            tile.userId = data.getStringExtra("userId");
            tile.name = data.getStringExtra("name");
            tile.pkg = data.getStringExtra("pkg");
            tile.infoName = data.getStringExtra("activity_info");
            tile.isLocked = data.getBooleanExtra("isLocked", false);
            tile.isCurrentUser = data.getBooleanExtra("isCurrentUser", true);
            FileExplorerApp.getDatabase().getStartMenuPlayDao().insertAll(tile);
            startMenuPlayItems = FileExplorerApp.getDatabase().getStartMenuPlayDao().getAll();
        } else if (position < startMenuIcons.size()) {
            // The columns land in differently named fields (DbOpTask.readAppSettings).
            unnamed.AppSettings tile = (unnamed.AppSettings) startMenuIcons.get(position);
            tile.title = data.getStringExtra("userId");
            tile.packageName = data.getStringExtra("name");
            tile.className = data.getStringExtra("pkg");
            tile.userId = data.getStringExtra("activity_info");
            tile.hidden = data.getBooleanExtra("isLocked", false);
            tile.visible = data.getBooleanExtra("isCurrentUser", true);
            FileExplorerApp.getDatabase().getStartMenuAppsDao().insertAll(tile);
        }
        runOnUiThread(this::refreshStartMenu);
    }

    /** Runs a task on the home screen's background thread. */
    public void executeTask(Runnable task) {
        executor.execute(task);
    }

    /**
     * Puts an icon on the desktop, in the "Desktop" folder: on a live page it takes the oldest empty
     * slot and that slot's row; otherwise it is stored as a new row. onAdded, when given, runs
     * afterwards.
     */
    public void addDesktopItem(desktop.Entity.ViewItem item, Runnable onAdded) {
        unnamed.DesktopItemEntity entity = unnamed.LauncherUtils2.toEntity("Desktop", item);
        HomeScreenView page = getHomeScreenView(item.pageNo);
        if (page != null && page.addItem(item)) {
            entity.id = item.mID;
        }
        // Dispatcher2 runs it after the cell saves that HomeScreenView.addItem queued.
        unnamed.Dispatcher2.post(new unnamed.ItemInsertTask((byte) 14, entity, this, false));
        if (onAdded != null) {
            onAdded.run();
        }
    }

    /**
     * Takes the desktop icons with the given key (package, or a system key such as
     * "computer.this.pc") off every live page and deletes their rows off the main thread.
     */
    public void removeDesktopItem(final String key) {
        if (key == null) {
            return;
        }
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.pages.size(); i++) {
                pagerAdapter.pages.valueAt(i).removeItemByPackage(key);
            }
        }
        executor.execute(() -> {
            try {
                unnamed.ViewItemRepository repository = FileExplorerApp.getInstance().getRepository();
                for (Object row : repository.getAllItems()) {
                    unnamed.DesktopItemEntity entity = (unnamed.DesktopItemEntity) row;
                    if (key.equals(entity.pkg) && "Desktop".equals(entity.parentFolder)) {
                        repository.deleteItemById(entity.id);
                    }
                }
            } catch (Exception e) {
                ErrorLog.log(TAG, e);
            }
        });
    }

    /** The static wallpaper as drawn, for acrylic menus; null while none is loaded. */
    public android.graphics.Bitmap wallpaperBitmap;
    /** Screen pixels per pixel of wallpaperBitmap; 0 while unknown. */
    public float wallpaperScale;
    /** Where wallpaperBitmap lies on screen: offsetX is added to screen x, offsetY taken from y. */
    public int wallpaperOffsetX;
    public float wallpaperOffsetY;

    /** The icon theme's background for themed icons; null when none is loaded. */
    public android.graphics.Bitmap themeBackground;

    /** The icon theme's mask for themed icons (its foreground layer); null when none is loaded. */
    public android.graphics.Bitmap themeForeground;

    /** The icon that the desktop's ad tile shows; null while none is loaded. */
    public android.graphics.Bitmap desktopIcon;

    /** The icon theme's overlay drawn over themed icons; null when none is loaded. */
    public android.graphics.Bitmap themeOverlay;

    /** The icon theme's launcher parameters (such as the icon size factor); null when none. */
    public com.calroro.w10launcher.model.LauncherParam launcherParam;

    /** This activity as a context, for the helpers that read it from the home screen. */
    public final MainActivity activityContext = this;

    /** The desktop page on show, as the first commit's helpers read it (AddWidgetTask reads the current page itself). */
    public HomeScreenView homeScreenView;

    /** Guards the hidden-app rows while they are changed and read back. */
    public final Object hiddenAppsLock = new Object();

    /** Resources of the applied icon pack's package; theme icons are read from it. */
    public Resources iconResources;

    /** Window insets last applied to the root view (see MainActivityCallbacks). */
    public androidx.core.view.WindowInsetsCompat windowInsets;

    /** The purchase API request under way: its product type, id, price and currency. */
    public String purchaseType;
    public String purchaseId;
    public String purchasePrice;
    public String purchaseCurrency;

    /** Pads the root layout by the system bars of windowInsets, so nothing sits under them. */
    public void updateInsets() {
        if (rootLayout == null || windowInsets == null) {
            return;
        }
        androidx.core.graphics.Insets bars = windowInsets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
        rootLayout.setPadding(bars.left, bars.top, bars.right, bars.bottom);
    }

    /**
     * Starts buying the product sku. No billing service is connected, so the request ends at once
     * unpaid: nothing is unlocked and the user is told it did not go through.
     */
    public void startPurchase(String sku) {
        purchaseId = sku;
        finishPurchase();
        android.widget.Toast.makeText(this, com.protheme.launcher.winx2.launcher.R.string.something_went_wrong, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Ends the purchase API request: its details are cleared, answered or not. */
    public void finishPurchase() {
        purchaseType = null;
        purchaseId = null;
        purchasePrice = null;
        purchaseCurrency = null;
    }

    /** Applies the remote config (JSON text): its "hideRewards" flag hides the rewards entries. */
    public void applyConfig(String body) throws JSONException {
        JSONObject config = new JSONObject(body);
        hideRewards = config.optBoolean("hideRewards", hideRewards);
    }

    /** Reloads the grid of every live desktop page. */
    public void refreshState() {
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.pages.size(); i++) {
            pagerAdapter.pages.valueAt(i).reloadGrid();
        }
    }

    /** Screen point where a widget was dropped; the next added widget is centred there. */
    public android.graphics.Point dropPoint;

    /** System widget waiting to be placed once it is bound or configured; null when none. */
    public AppWidgetProviderInfo pendingWidget;

    /** Views registered with the home screen; a widget's views leave it when it is removed. */
    public final java.util.ArrayList<unnamed.RegisteredView> viewRegistry = new java.util.ArrayList<>();

    /** Runs task on the main thread (at once when called there). */
    public void runOnUi(Runnable task) {
        runOnUiThread(task);
    }

    /** Tint kept on local theme icons picked in the change-icon picker (ApplyIconTask); 0 for none. */
    public int iconTint;

    /** A pinned app's row is stored in the start menu table (PinTileRunnable); onAdded runs on the main thread. */
    public void notifyStartMenuAppAdded(Runnable onAdded) {
        runOnUiThread(onAdded);
    }

    /** A pinned app's row is stored in the apps table (PinTileRunnable); onAdded runs on the main thread. */
    public void notifyAppAdded(Runnable onAdded) {
        runOnUiThread(onAdded);
    }

    /** Log tag shared by the home screen's helpers and the wallpaper screens. */
    public static final String TAG = "MainActivity";

    /**
     * Broadcast that makes the running home screen reload its theme and items. The refresh
     * receiver is registered for it (not exported), and its handler checks reloadAction.
     */
    public static final String ACTION_REFRESH = "com.protheme.launcher.winx2.launcher.ACTION_REFRESH";

    /** The action the reload handler answers; the same broadcast as ACTION_REFRESH. */
    public static final String reloadAction = ACTION_REFRESH;

    /**
     * Sent by the theme screen, limited to this package, once a theme is applied, so that the
     * home screen reloads; it is the refresh broadcast.
     */
    public static final String THEME_CHANGED_ACTION = ACTION_REFRESH;

    /** Broadcast that asks the home screen to open, close or restyle its floating panel. */
    public static final String ACTION_LAUNCH = "com.protheme.launcher.winx2.launcher.ACTION_LAUNCH";

    /** Broadcast that makes the home screen re-read and apply the launcher settings. */
    public static final String settingsAction = "com.protheme.launcher.winx2.launcher.ACTION_SETTINGS_CHANGED";

    /** Marks a view's pending top offset as "use the measured position". */
    public static final Integer NO_TOP_OFFSET = Integer.MIN_VALUE;

    /** Storage permissions the file explorer, backups and wallpaper saving need below Android 13. */
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** Location permissions the weather and the control panel need. */
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /** Debug logging switch; release builds keep it off. */
    public static final boolean debugMode = false;

    /**
     * Single background thread for the home screen's short jobs (camera and torch callbacks),
     * so that they run one at a time, in order.
     */
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "MainActivity-background");
        thread.setDaemon(true);
        return thread;
    });

    /** The same background thread as backgroundExecutor. */
    public static final ExecutorService executor = backgroundExecutor;

    /**
     * How long a package that was seen installed may stay missing before its items are dropped.
     * A package that vanishes after being seen was most likely uninstalled.
     */
    public static final long recentThresholdMs = 60L * 60L * 1000L;

    /**
     * How long a package never seen installed may stay missing before its items are dropped, so
     * that apps still being restored or moved get time to come back.
     */
    public static final long staleThresholdMs = 3L * 24L * 60L * 60L * 1000L;

    /** Name of the preferences file holding the package registry of loadSettings. */
    private static final String PACKAGE_REGISTRY_PREFS = "package_registry";

    /** Key of the registry's JSON text inside PACKAGE_REGISTRY_PREFS. */
    private static final String PACKAGE_REGISTRY_KEY = "registry";

    /** Default size of a launcher widget (and of an unknown one), as the widget views use. */
    private static final int DEFAULT_WIDGET_WIDTH_DP = 200;
    private static final int DEFAULT_WIDGET_HEIGHT_DP = 65;

    /**
     * Pro version bought. Starts unpaid; only a confirmed purchase may set it, and the billing
     * stand-in answers unpaid.
     */
    public static boolean isProVersion;

    /**
     * Ads removed by purchase. Starts false; set only by a successful purchase answer (see
     * MainActivityListener2).
     */
    public static boolean isAdRemoved;

    /** The remove-ads purchase query has been started in this process. */
    public static boolean removeAdsRequested;

    /** Hides the rewards entries (coins, lucky wheel) of the desktop context menu. */
    public static boolean hideRewards;

    /** Products of the billing service with their prices, once loaded; null before. */
    public static List<?> skuDetailsList;

    /** Ad request made after the consent form, cached for every ad screen of the process. */
    public static AdRequest adRequest;

    /** Password from the remote market configuration. */
    public static String password;

    /** System widget chosen by a pin request, waiting to be placed when the home screen resumes. */
    public static AppWidgetProviderInfo pendingWidgetInfo;

    /** Set with pendingWidgetInfo: the home screen places that widget automatically. */
    public static boolean addPendingWidget;

    /** The pin request of pendingWidgetInfo, accepted once its widget is bound. */
    public static android.content.pm.LauncherApps.PinItemRequest pendingPinRequest;

    /** Accepts the pending pin request, if any, telling the requesting app its bound widget's id. */
    private void acceptPinRequest() {
        if (pendingPinRequest != null) {
            Bundle options = new Bundle();
            options.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, currentWidgetId);
            pendingPinRequest.accept(options);
            pendingPinRequest = null;
        }
    }

    /**
     * Refreshes the panels (MainActivityListener2.refreshUi) and shows the saved user name and
     * picture over their defaults, then places the widget of a confirmed pin request on the
     * current page, bound as the widget picker binds an app widget (asking the user when the
     * launcher may not bind it yet), and then accepts the request with the bound widget's id.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new unnamed.MainActivityListener2(this).refreshUi();
        showUserNameAndPicture();
        if (!addPendingWidget) {
            return;
        }
        addPendingWidget = false;
        if (appWidgetHost == null) {
            initAppWidgetHost();
        }
        selectedWidget = pendingWidgetInfo;
        currentWidgetId = appWidgetHost.allocateAppWidgetId();
        if (appWidgetManager.bindAppWidgetIdIfAllowed(currentWidgetId, pendingWidgetInfo.provider, null)) {
            addWidget(0, currentWidgetId, true, null);
            acceptPinRequest();
        } else {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, currentWidgetId);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, pendingWidgetInfo.provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, pendingWidgetInfo.getProfile());
            startActivityForResult(intent, unnamed.DetailCallbacks.REQUEST_BIND_APPWIDGET);
        }
    }

    /** Home pressed while the home shows: its open panels close. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        new unnamed.LauncherActionTask(new unnamed.ActivityEventTask(this), (byte) 27).run();
    }

    /** The home is left (an app opened): its panels close and the pending dialog is dropped. */
    @Override
    protected void onStop() {
        super.onStop();
        new unnamed.MainActivityTask(this, (byte) 27).run();
    }

    @Override
    public void onDestroy() {
        if (volumeObserver != null) {
            getContentResolver().unregisterContentObserver(volumeObserver);
        }
        if (appWidgetHost != null) {
            try {
                appWidgetHost.stopListening();
            } catch (RuntimeException e) {
                ErrorLog.log(TAG, e);
            }
        }
        super.onDestroy();
    }

    /** System widget chosen in the widget picker, kept while it is bound or configured. */
    public static AppWidgetProviderInfo selectedWidget;

    /** App widget id being bound or added; INVALID_APPWIDGET_ID when none. */
    public static int currentWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /** Process-wide state flags read by the home screen's tasks. */
    public static boolean staticFlag;
    public static boolean stateFlag;
    public static boolean isReady;
    public static boolean isActive;
    public static boolean isRunning;
    public static boolean isVisible;

    /** Id of the launcher's app widget host; system widgets are bound under it. */
    public static final int APPWIDGET_HOST_ID = 1024;

    /** The desktop pager, one HomeScreenView per page; null until the desktop is set up. */
    public ViewPager viewPager;

    /** Adapter of viewPager; null until the desktop is set up. */
    public DesktopPagerAdapter pagerAdapter;

    /** Number of desktop pages the pager shows. */
    public int pageCount;

    /** System app widget service and the launcher's host; created by initAppWidgetHost. */
    public AppWidgetManager appWidgetManager;
    public AppWidgetHost appWidgetHost;

    /**
     * The user profile of each app of another profile, by the app's key (AppDetail.userId and
     * the items' userId).
     */
    public HashMap userProfiles = new HashMap();

    /** Package of the applied icon theme; null for the default look. */
    public String themePackage;

    /** The one music widget and material music widget of the desktop, reused when shown again. */
    public DesktopWidget10007 widget10007;
    public DesktopWidget100018 widget100018;

    /**
     * A desktop widget carried across pages by the finger: TileDragView hands its tile over when
     * the finger nears a screen edge. isDraggingIcon is set while an icon is dragged instead.
     */
    public boolean isDraggingWidget;
    public boolean isDraggingIcon;

    /** The page the carried widget comes from, the widget, and its view (hidden while carried). */
    public HomeScreenView dragSourceHome;
    public unnamed.TileItem draggedTile;
    public View draggedTileView;

    /** Raw screen point where the carry started; the picture moves by the finger's travel from it. */
    public float dragStartX;
    public float dragStartY;

    /** Picture of the carried widget that follows the finger, over the whole window; null when none. */
    public android.widget.ImageView carriedWidget;

    /** When the carried widget last turned the desktop page, so one edge hold turns one page at a time. */
    public long lastDragPageTurn;

    /**
     * Takes the widget with widgetId off the desktop page, if that page is live and shows it; with
     * releaseId its id also goes back to the widget host. Runs on the UI thread.
     */
    public void removeWidget(final int widgetId, final int page, final boolean releaseId) {
        runOnUiThread(() -> {
            HomeScreenView home = getHomeScreenView(page);
            if (home != null) {
                unnamed.TileItem item = home.findItemById(widgetId);
                if (item != null) {
                    View view = home.widgetHost.viewsByWidget.remove(item);
                    if (view != null) {
                        home.widgetHost.removeWidgetView(view);
                    }
                    home.items.remove(item);
                    home.requestLayout();
                }
            }
            if (releaseId && appWidgetHost != null) {
                appWidgetHost.deleteAppWidgetId(widgetId);
            }
        });
    }

    /**
     * Puts a launcher widget (isSystemWidget false; size as in WidgetPickerDialog.WIDGETS) or a
     * bound app widget on the current page, off the main thread, unless the page holds it already;
     * callback (may be null) is told how it ended.
     */
    public void addWidget(int size, int widgetId, boolean isSystemWidget, unnamed.WidgetAddCallback callback) {
        new Thread(new unnamed.AddWidgetTask(this, isSystemWidget, widgetId, callback, size), "widget_add").start();
    }

    /** Ends what is left of an earlier widget carry: its picture goes and its widget shows again. */
    public void prepareWidgetDrag() {
        if (carriedWidget != null) {
            android.view.ViewParent parent = carriedWidget.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(carriedWidget);
            }
            carriedWidget = null;
        }
        if (draggedTileView != null) {
            draggedTileView.setAlpha(1.0F);
        }
        isDraggingWidget = false;
        dragSourceHome = null;
        draggedTile = null;
        draggedTileView = null;
    }

    /**
     * Shows the picture of the carried widget over the window, where its view is on screen; it then
     * moves by the finger's travel from dragStartX, dragStartY.
     */
    public void showDragPreview(android.graphics.Bitmap bitmap) {
        int[] location = new int[2];
        if (draggedTileView != null) {
            draggedTileView.getLocationOnScreen(location);
        }
        android.widget.ImageView preview = new android.widget.ImageView(this);
        preview.setImageBitmap(bitmap);
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        params.leftMargin = location[0];
        params.topMargin = location[1];
        ((ViewGroup) getWindow().getDecorView()).addView(preview, params);
        carriedWidget = preview;
    }

    /**
     * Moves the carried picture sideways with the finger. Within 30 dp of a screen edge the desktop
     * turns to the next page that way, at most once every 700 ms.
     */
    public void updateDragPosition(float rawX) {
        if (carriedWidget != null) {
            carriedWidget.setTranslationX(rawX - dragStartX);
        }
        ViewPager pager = viewPager;
        if (pager == null) {
            return;
        }
        float edge = 30.0F * getResources().getDisplayMetrics().density;
        int width = getResources().getDisplayMetrics().widthPixels;
        int step = rawX < edge ? -1 : (rawX > width - edge ? 1 : 0);
        int target = pager.getCurrentItem() + step;
        long now = android.os.SystemClock.uptimeMillis();
        if (step != 0 && target >= 0 && target < pageCount && now - lastDragPageTurn >= 700L) {
            lastDragPageTurn = now;
            pager.setCurrentItem(target, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        colorCodes = getResources().getStringArray(com.protheme.launcher.winx2.launcher.R.array.colors);
        ftpSettings = getSharedPreferences("ftp_settings", MODE_PRIVATE);
        prefsEditor = unnamed.TileUtils.getSharedPrefs(this).edit();
        preferences = unnamed.TileUtils.getSharedPrefs(this);
        themePrefs = getSharedPreferences("theme_prefs", MODE_PRIVATE);
        themeContext = this;
        systemBarColor = getWindow().getStatusBarColor();

        // The home screen's views (layout activity_main).
        setContentView(com.protheme.launcher.winx2.launcher.R.layout.activity_main);
        notificationDrawer = findViewById(com.protheme.launcher.winx2.launcher.R.id.dl_main);
        rootLayout = findViewById(com.protheme.launcher.winx2.launcher.R.id.rl_main);
        wallpaperView = findViewById(com.protheme.launcher.winx2.launcher.R.id.iv_wallpaper);
        videoWallpaperView = findViewById(com.protheme.launcher.winx2.launcher.R.id.video_wallpaper_view);
        threeDWallpaperView = findViewById(com.protheme.launcher.winx2.launcher.R.id.threed_wallpaper_view);
        desktopView = findViewById(com.protheme.launcher.winx2.launcher.R.id.fl_desktop);
        desktopLayout = desktopView;
        focusView = desktopView;
        viewPager = findViewById(com.protheme.launcher.winx2.launcher.R.id.vp_desktop);
        explorerView = findViewById(com.protheme.launcher.winx2.launcher.R.id.ll_explorer);
        firstPaneLayout = findViewById(com.protheme.launcher.winx2.launcher.R.id.fl_pane_first);
        secondPaneLayout = findViewById(com.protheme.launcher.winx2.launcher.R.id.fl_pane_second);
        paneContainer = findViewById(com.protheme.launcher.winx2.launcher.R.id.fl_pane_container);
        overlayView = findViewById(com.protheme.launcher.winx2.launcher.R.id.view_overlay);
        startButton = findViewById(com.protheme.launcher.winx2.launcher.R.id.iv_start);
        fileExplorerIcon = findViewById(com.protheme.launcher.winx2.launcher.R.id.iv_file_explorer);
        taskbarFilesButton = findViewById(com.protheme.launcher.winx2.launcher.R.id.iv_taskbar_files);
        dateTimeLayout = findViewById(com.protheme.launcher.winx2.launcher.R.id.ll_date_time);
        taskbarClock = findViewById(com.protheme.launcher.winx2.launcher.R.id.tv_taskbar_clock);
        notificationButton = findViewById(com.protheme.launcher.winx2.launcher.R.id.iv_notification);
        startMenu = findViewById(com.protheme.launcher.winx2.launcher.R.id.ll_start_menu);
        searchField = findViewById(com.protheme.launcher.winx2.launcher.R.id.et_start_search);
        startMenuList = findViewById(com.protheme.launcher.winx2.launcher.R.id.rv_start_menu);
        startMenuList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        startMenuList.addOnScrollListener(new unnamed.ListScrollListener(this));
        startMenuGrid = findViewById(com.protheme.launcher.winx2.launcher.R.id.gv_start_menu_letters);
        // Typing filters the apps; Enter opens the first result.
        searchField.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                filterApps(s.toString());
            }
        });
        searchField.setOnEditorActionListener((v, actionId, event) -> {
            androidx.recyclerview.widget.RecyclerView.ViewHolder first = startMenuList.findViewHolderForAdapterPosition(0);
            if (startMenuList.getAdapter() == searchAppsAdapter && first != null) {
                first.itemView.performClick();
            }
            return true;
        });
        taskPanel = findViewById(com.protheme.launcher.winx2.launcher.R.id.fl_task_panel);
        recentList = findViewById(com.protheme.launcher.winx2.launcher.R.id.rv_recent_apps);
        notificationPanel = findViewById(com.protheme.launcher.winx2.launcher.R.id.ll_notification_panel);
        notificationRecyclerView = findViewById(com.protheme.launcher.winx2.launcher.R.id.rv_notifications);
        notificationRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        notificationRecyclerView.setAdapter(new unnamed.CustomNotificationAdapter(this, notifications));
        notificationHelper = new unnamed.NotificationViewHelper(this);
        findViewById(com.protheme.launcher.winx2.launcher.R.id.tv_clear_all).setOnClickListener(v -> new unnamed.MainActivityTask(this, (byte) 6).run());
        calendarPanel = findViewById(com.protheme.launcher.winx2.launcher.R.id.cp_calendar);
        logoView = findViewById(com.protheme.launcher.winx2.launcher.R.id.iv_logo);
        taskbarPanel = new unnamed.TaskbarPanel(rootLayout);
        desktopBinding = new unnamed.DesktopBinding(desktopView, viewPager);
        quickSettings = new unnamed.QuickSettingsPanel((ViewGroup) findViewById(com.protheme.launcher.winx2.launcher.R.id.fl_quick_settings));
        panelGrid = (com.calroro.w10launcher.panel.PanelGridView) quickSettings.binding.root;
        // The quick settings tiles: each switches its setting, or opens the system's page for what an app may not switch.
        unnamed.QuickSettingsBinding tiles = quickSettings.binding;
        wifiButton = findViewById(com.protheme.launcher.winx2.launcher.R.id.qs_wifi_tile);
        wifiText = findViewById(com.protheme.launcher.winx2.launcher.R.id.qs_wifi_label);
        ringerLabel = findViewById(com.protheme.launcher.winx2.launcher.R.id.qs_ringer_label);
        ringerAnimation = findViewById(com.protheme.launcher.winx2.launcher.R.id.qs_ringer_icon);
        brightnessModeLabel = findViewById(com.protheme.launcher.winx2.launcher.R.id.qs_brightness_label);
        brightnessModeAnimation = tiles.brightnessIcon;
        rotationLabel = findViewById(com.protheme.launcher.winx2.launcher.R.id.qs_rotation_label);
        rotationAnimation = findViewById(com.protheme.launcher.winx2.launcher.R.id.qs_rotation_icon);
        quickSettingsArrow = findViewById(com.protheme.launcher.winx2.launcher.R.id.iv_qs_arrow);
        startMenuLabel = findViewById(com.protheme.launcher.winx2.launcher.R.id.tv_userName);
        notificationLabel = findViewById(com.protheme.launcher.winx2.launcher.R.id.tv_clear_all);
        android.widget.ToggleButton enableNotifications = findViewById(com.protheme.launcher.winx2.launcher.R.id.tb_enable_noti);
        enableNotifications.setOnCheckedChangeListener(new unnamed.ToggleCheckListener(this, enableNotifications, (byte) 1));
        wifiButton.setOnClickListener(v -> openSystemSettings(android.provider.Settings.Panel.ACTION_WIFI));
        tiles.mobileDataTile.setOnClickListener(v -> openSystemSettings(android.provider.Settings.Panel.ACTION_INTERNET_CONNECTIVITY));
        tiles.airplaneTile.setOnClickListener(v -> openSystemSettings(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS));
        tiles.locationTile.setOnClickListener(v -> openSystemSettings(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        tiles.hotspotTile.setOnClickListener(v -> openSystemSettings(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
        tiles.castTile.setOnClickListener(v -> openSystemSettings(android.provider.Settings.ACTION_CAST_SETTINGS));
        tiles.bluetoothTile.setOnClickListener(v -> unnamed.LauncherUtil.requestBluetoothEnable(this));
        tiles.rotationTile.setOnClickListener(v -> toggleSystemSetting(android.provider.Settings.System.ACCELEROMETER_ROTATION, tiles.rotationTile, rotationAnimation));
        tiles.brightnessTile.setOnClickListener(v -> toggleSystemSetting(android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, tiles.brightnessTile, tiles.brightnessIcon));
        // Without Do Not Disturb access the silent step would throw: the user is sent to the access settings instead.
        findViewById(com.protheme.launcher.winx2.launcher.R.id.qs_ringer_tile).setOnClickListener(v -> {
            if (getSystemService(android.app.NotificationManager.class).isNotificationPolicyAccessGranted()) {
                unnamed.LauncherUtil.toggleRingerMode(this, ringerLabel, ringerAnimation, true);
            } else {
                new unnamed.LauncherActionTask(new unnamed.TaskRunnable2((byte) 16, new unnamed.PolicyAccessTask(this), false), (byte) 16).run();
            }
        });
        // The volume slider: a move by the user sets the music volume (MultiTaskRunnable kind 23); VolumeObserver mirrors changes made elsewhere.
        com.calroro.w10launcher.panel.PanelSliderView volumeSlider = findViewById(com.protheme.launcher.winx2.launcher.R.id.qs_volume_slider);
        androidx.appcompat.widget.AppCompatSeekBar volumeSeekBar = (androidx.appcompat.widget.AppCompatSeekBar) volumeSlider.seekBar;
        unnamed.VolumeChangeHandler volumeChangeHandler = new unnamed.VolumeChangeHandler(this);
        volumeSeekBar.setMax(getSystemService(android.media.AudioManager.class).getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    new unnamed.MultiTaskRunnable(seekBar, volumeChangeHandler, (byte) 23).run();
                }
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
            }
        });
        volumeObserver = new unnamed.VolumeObserver(this, new android.os.Handler(android.os.Looper.getMainLooper()), volumeSeekBar,
                (android.widget.ImageView) findViewById(com.protheme.launcher.winx2.launcher.R.id.qs_volume_icon));
        getContentResolver().registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, volumeObserver);
        volumeObserver.onChange(false);

        // The taskbar's and the start menu's buttons (ActionClickListener2 kinds).
        unnamed.ActivityHolder holder = new unnamed.ActivityHolder(this);
        findViewById(com.protheme.launcher.winx2.launcher.R.id.ib_cortana).setOnClickListener(new unnamed.ActionClickListener2(holder, (byte) 0));
        // People: a phone-number pick (no READ_CONTACTS needed); the pick goes on in onActivityResult.
        findViewById(com.protheme.launcher.winx2.launcher.R.id.ib_people).setOnClickListener(v -> unnamed.LauncherUtil.startActivityForResultSafe(this,
                new Intent(Intent.ACTION_PICK, android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT));
        findViewById(com.protheme.launcher.winx2.launcher.R.id.iv_task_view).setOnClickListener(new unnamed.ActionClickListener2(holder, (byte) 1));
        fileExplorerIcon.setOnClickListener(new unnamed.ActionClickListener2(holder, (byte) 2));
        taskbarFilesButton.setOnClickListener(new unnamed.ActionClickListener2(holder, (byte) 2));
        findViewById(com.protheme.launcher.winx2.launcher.R.id.iv_settings).setOnClickListener(new unnamed.ActionClickListener2(holder, (byte) 3));
        findViewById(com.protheme.launcher.winx2.launcher.R.id.iv_power).setOnClickListener(new unnamed.ActionClickListener2(holder, (byte) 5));
        findViewById(com.protheme.launcher.winx2.launcher.R.id.iv_remove_ads).setOnClickListener(new unnamed.ActionClickListener2(holder, (byte) 4));
        findViewById(com.protheme.launcher.winx2.launcher.R.id.iv_userName).setOnClickListener(new unnamed.ActionClickListener2(holder, (byte) 6));
        findViewById(com.protheme.launcher.winx2.launcher.R.id.tv_userName).setOnClickListener(new unnamed.ActionClickListener2(holder, (byte) 7));
        dateTimeLayout.setOnClickListener(new unnamed.ActionClickListener2(holder, (byte) 8));
        dateTimeLayout.setOnLongClickListener(new unnamed.DateSettingsLongClickListener(new unnamed.MultiTaskRunnable(null, this, (byte) 0)));
        startButton.setOnClickListener(new unnamed.ActionClickListener2(holder, (byte) 9));
        desktopView.setOnClickListener(new unnamed.ActionClickListener2(holder, (byte) 10));
        notificationButton.setOnClickListener(new unnamed.ActionClickListener2(holder, (byte) 11));
        // Back closes one layer a press (panels, start menu, drag or menu, folder, explorer, task view).
        getBackDispatcher().addCallback(this, new unnamed.ActionRunner((byte) 9, this, false));
        // The home's banner and interstitial; the start menu asks for its native ad when it opens.
        loadHomeAds();

        // Widgets, then the desktop: one HomeScreenView a page, each loading its items from the database.
        initAppWidgetHost();
        pageCount = unnamed.LauncherUtils.getPageCount(this);
        pagerAdapter = new DesktopPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        // The wallpaper, then the stored theme, hidden, locked and start menu rows off the main thread.
        new unnamed.MainActivityTask(this, (byte) 24).run();
        runTask(new unnamed.MainActivityTask(this, (byte) 1));
        // Rows of apps removed while the launcher was not running go once they stay missing past the stale time.
        runTask(new unnamed.ActionRunnable2(this, getApplicationContext(), (byte) 22));

        // Analytics off the main thread; the launcher startup (taskbar, app list from the package
        // manager, receivers) on the main thread once onCreate has returned.
        unnamed.DelayedClickRunnable startup = new unnamed.DelayedClickRunnable(holder, new unnamed.MultiTaskRunnable(null, this, (byte) 0));
        runTask(new unnamed.MainActivityStartupRunnable(startup, (byte) 0));
        handler.post(new unnamed.MainActivityStartupRunnable(startup, (byte) 1));
    }

    /** The name and picture saved from the profile dialog; without a saved name the label keeps "User". */
    private void showUserNameAndPicture() {
        String username = unnamed.LauncherUtils.getUsername(this);
        if (!username.isEmpty()) {
            ((android.widget.TextView) findViewById(com.protheme.launcher.winx2.launcher.R.id.tv_userName)).setText(username);
        }
        String userPicPath = unnamed.LauncherUtils.getPrefs(this).getString("user_pic_path", null);
        if (userPicPath != null) {
            com.bumptech.glide.Glide.with(this).load(userPicPath).dontAnimate().into((android.widget.ImageView) findViewById(com.protheme.launcher.winx2.launcher.R.id.iv_userName));
        }
    }

    /**
     * Creates the app widget manager and the launcher's widget host, whose host views are
     * LauncherWidgetHostViews, and starts listening for widget updates.
     */
    public void initAppWidgetHost() {
        appWidgetManager = AppWidgetManager.getInstance(this);
        appWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID) {
            @Override
            protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
                return new LauncherWidgetHostView(context);
            }
        };
        try {
            appWidgetHost.startListening();
        } catch (RuntimeException e) {
            // The widget service may be unreachable; widgets then show without updates.
            ErrorLog.log(TAG, e);
        }
    }

    /** The desktop page at index, or null when that page is not live in the pager. */
    public HomeScreenView getHomeScreenView(int page) {
        return pagerAdapter != null ? pagerAdapter.getPage(page) : null;
    }

    /**
     * Called before the page count changes: drags and menus of the live pages end, since a page
     * may be dropped.
     */
    public void prepareForPageCountChange() {
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.pages.size(); i++) {
            HomeScreenView page = pagerAdapter.pages.valueAt(i);
            if (page.isDragging()) {
                page.endDrag();
            }
            page.dismissMenu();
        }
    }

    /** Runs task on the main thread after the work already queued there. */
    public void scheduleTask(Runnable task) {
        FileExplorerApp.scheduleTask(task);
    }

    /**
     * Records the theme's icon for a package (and launcher activity) in the theme icon map. The
     * key is "package/activity", or the bare key when activityName is empty (system items such
     * as "computer.this.pc" or taskbar keys), so two activities of one package can carry
     * different icons. A later entry for the same key replaces the earlier one.
     */
    public static void applyThemeIcon(String iconName, Map<String, String> themeIconMap,
                                      String packageName, String activityName) {
        if (themeIconMap == null || iconName == null || iconName.isEmpty()
                || packageName == null || packageName.isEmpty()) {
            return;
        }
        String key = activityName == null || activityName.isEmpty()
                ? packageName : packageName + "/" + activityName;
        synchronized (themeIconMap) {
            themeIconMap.put(key, iconName);
        }
    }

    /**
     * Loads the drawable a theme entry names from the theme package's resources; null when the
     * package has no drawable of that name or it fails to load.
     */
    public static Drawable loadThemeDrawable(ThemeInfoEntity themeInfo, Resources resources, String packageName) {
        if (themeInfo == null || resources == null || themeInfo.iconName == null || themeInfo.iconName.isEmpty()) {
            return null;
        }
        try {
            int id = resources.getIdentifier(themeInfo.iconName, "drawable", packageName);
            if (id == 0) {
                return null;
            }
            return resources.getDrawable(id, null);
        } catch (Exception e) {
            Log.w(TAG, "Theme drawable " + themeInfo.iconName + " not loaded from " + packageName, e);
            return null;
        }
    }

    /**
     * Sets the layout weight of a pane inside its LinearLayout, e.g. 2 and 0 to give one
     * explorer pane the full width, 1 and 1 to split it.
     */
    public static void setWeight(View view, float weight) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = weight;
            view.setLayoutParams(params);
        }
    }

    /**
     * Draws a descendant of parent into a canvas whose origin is parent's top-left corner, at
     * the descendant's place inside parent. Hidden or not yet laid out views draw nothing.
     */
    public static void drawViewOnCanvas(Canvas canvas, View parent, View child) {
        if (canvas == null || parent == null || child == null
                || child.getVisibility() != View.VISIBLE || child.getWidth() <= 0 || child.getHeight() <= 0) {
            return;
        }
        int[] parentLocation = new int[2];
        int[] childLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);
        child.getLocationOnScreen(childLocation);
        int saveCount = canvas.save();
        try {
            canvas.translate(childLocation[0] - parentLocation[0], childLocation[1] - parentLocation[1]);
            child.draw(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    /** Formats a remaining time in seconds as h:mm:ss, or mm:ss under an hour. */
    public static String formatTime(Context context, int remainingSeconds) {
        int total = Math.max(0, remainingSeconds);
        int hours = total / 3600;
        int minutes = (total % 3600) / 60;
        int seconds = total % 60;
        Locale locale = context != null ? context.getResources().getConfiguration().getLocales().get(0) : Locale.getDefault();
        if (hours > 0) {
            return String.format(locale, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(locale, "%02d:%02d", minutes, seconds);
    }

    /** Default width in dp of a launcher widget, by widget id, for placing it on the desktop. */
    public static int getWidgetWidthDp(int widgetId) {
        switch (widgetId) {
            case 10004: // weather
            case 10007: // music
            case 100018: // material music
            case 100014: // battery mixes
            case 100015:
            case 100016:
                return 300;
            case 100012: // notes
            case 100017: // material notes
                return 250;
            case 10008: // analog clock
            case 10009: // material storage
            case 10010: // material ram
            case 100011: // material batteries
            case 100013:
                return 150;
            default: // clock, battery, storage, ram, search and unknown ids
                return DEFAULT_WIDGET_WIDTH_DP;
        }
    }

    /** Default height in dp of a launcher widget, by widget id, for placing it on the desktop. */
    public static int getWidgetHeightDp(int widgetId) {
        switch (widgetId) {
            case 10006: // search bar
                return 45;
            case 10004: // weather
            case 10007: // music
            case 100018: // material music
            case 100014: // battery mixes
            case 100015:
            case 100016:
                return 150;
            case 100012: // notes
            case 100017: // material notes
                return 250;
            case 10008: // analog clock
            case 10009: // material storage
            case 10010: // material ram
            case 100011: // material batteries
            case 100013:
                return 150;
            default: // clock, battery, storage, ram and unknown ids
                return DEFAULT_WIDGET_HEIGHT_DP;
        }
    }

    /**
     * Runs place (it adds the widget) when the page on screen has room for the launcher widget
     * widgetId at the size it is placed at; else says there is none. widgets holds the widgets
     * already placed.
     */
    public void placeWidget(int widgetId, java.util.HashSet widgets, Runnable place) {
        HomeScreenView page = getHomeScreenView(viewPager != null ? viewPager.getCurrentItem() : 0);
        if (page != null && page.grid.columns > 0 && page.grid.rows > 0
                && page.findFreePosition(getWidgetWidthDp(widgetId), getWidgetHeightDp(widgetId)) == null) {
            unnamed.ToastUtils.makeText(this, com.protheme.launcher.winx2.launcher.R.string.widget_no_room_here, 0).show();
            return;
        }
        place.run();
    }

    /** Adds a referenced package name to the set, skipping null and empty names. */
    public static void addPackage(Set<String> packages, String packageName) {
        if (packages != null && packageName != null && !packageName.trim().isEmpty()) {
            packages.add(packageName.trim());
        }
    }

    /** The application info of an installed package, or null when the package can't be found. */
    public static ApplicationInfo getApplicationInfoOrNull(PackageManager pm, String packageName) {
        if (pm == null || packageName == null) {
            return null;
        }
        try {
            return pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        } catch (RuntimeException e) {
            Log.w(TAG, "Package " + packageName + " not readable", e);
            return null;
        }
    }

    /** Whether the package has an activity in the launcher (MAIN/LAUNCHER). */
    public static boolean hasLauncherEntry(PackageManager pm, String packageName) {
        if (pm == null || packageName == null) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(packageName);
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
            return activities != null && !activities.isEmpty();
        } catch (RuntimeException e) {
            Log.w(TAG, "Launcher entries of " + packageName + " not readable", e);
            return false;
        }
    }

    /**
     * The package registry: which referenced packages were seen installed or on external storage,
     * and how long missing ones have been gone. An empty object when none is stored or it can't
     * be read.
     */
    public static JSONObject loadSettings(Context context) {
        String text = context.getSharedPreferences(PACKAGE_REGISTRY_PREFS, Context.MODE_PRIVATE)
                .getString(PACKAGE_REGISTRY_KEY, null);
        if (text != null) {
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                Log.w(TAG, "Package registry unreadable, starting a new one", e);
            }
        }
        return new JSONObject();
    }

    /** Stores the package registry that loadSettings reads. */
    public static void saveSettings(Context context, JSONObject registry) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PACKAGE_REGISTRY_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(PACKAGE_REGISTRY_KEY, registry.toString());
        editor.apply();
    }

    /** A modifiable set of the names stored as a JSON array under key; empty when absent. */
    public static Set<String> loadPackageSet(String key, JSONObject registry) {
        Set<String> packages = new LinkedHashSet<>();
        JSONArray array = registry != null ? registry.optJSONArray(key) : null;
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String name = array.optString(i, null);
                if (name != null && !name.isEmpty()) {
                    packages.add(name);
                }
            }
        }
        return packages;
    }

    /** Stores the set under key as a JSON array, replacing what was there. */
    public static void saveSet(JSONObject registry, String key, Set<String> values) throws JSONException {
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(value);
        }
        registry.put(key, array);
    }

    /**
     * Key of an app for one user, as getHiddenAppKeys builds them: "package/user", the user being
     * the isCurrentUser flag of the hidden (or recent) app row.
     */
    public static String getAppKey(String packageName, Object user) {
        return packageName + "/" + user;
    }

    /** Keys (getAppKey) of the apps the user has hidden; empty when the list can't be read. */
    public static HashSet<String> getHiddenAppKeys() {
        HashSet<String> keys = new HashSet<>();
        for (Object row : loadHiddenApps()) {
            HiddenAppEntity app = (HiddenAppEntity) row;
            if (app.packageName != null) {
                keys.add(getAppKey(app.packageName, app.isCurrentUser));
            }
        }
        return keys;
    }

    /** Package names of the apps the user has hidden, in any user profile. */
    public static Set<String> loadHiddenPackages(Context context) {
        Set<String> packages = new HashSet<>();
        for (Object row : loadHiddenApps()) {
            addPackage(packages, ((HiddenAppEntity) row).packageName);
        }
        return packages;
    }

    /** Rows of the hidden apps table; empty when the database can't be read. */
    private static List<?> loadHiddenApps() {
        try {
            List<?> rows = FileExplorerApp.getDatabase().getHiddenAppDao().getAll();
            if (rows != null) {
                return rows;
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "Hidden apps not readable", e);
        }
        return Collections.emptyList();
    }
}
