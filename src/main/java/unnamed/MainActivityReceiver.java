/*
 * Routes broadcasts to MainActivity using a single BroadcastReceiver class whose constructor byte
 * fixes which branch of onReceive every delivery takes, so each role needs its own instance. The
 * branches cover theme and floating-panel control through extras, reload and settings actions, a
 * flag set on an acknowledgement action, quick-settings tiles for system state, notification
 * forwarding, package install and removal, battery fan-out and USB attach or detach. Each branch
 * writes into the shared activity's fields, calls its methods or queues tasks on it, or changes
 * static state in ColorUtil, ThemeUtil, FloatingPanel and LauncherUtil. Several branches check for
 * a null intent or action and catch exceptions so they are logged instead of escaping onReceive.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.firebase.FirebaseCommonParams;
import com.calroro.w10launcher.model.firebase.MarketObj;

import java.util.ArrayList;

public final class MainActivityReceiver extends BroadcastReceiver {
    /**
     * Activity that every branch reads from or updates; the receiver holds no other state.
     */
    public final MainActivity mainActivity;
    /**
     * Branch selector read on every onReceive: 0 to 7 pick a case, and any other value takes the
     * USB branch.
     */
    public final byte type;

    /**
     * Acts only on BATTERY_CHANGED: the intent is cached on the activity first, then six listener
     * kinds are notified in a fixed order, each given the same intent.
     */
    private void handleBatteryChanged(Context context, Intent intent) {
        MainActivity activity = mainActivity;
        ListenerRegistry registry = activity.listenerRegistry;
        // A null intent returns before the try, so nothing is cached and no listener is called.
        if (intent == null) return;
        try {
            if (intent.getAction() != null && intent.getAction().equals("android.intent.action.BATTERY_CHANGED")) {
                // Stored before any listener runs, so a listener that reads activity.batteryIntent
                // sees this broadcast rather than the previous one.
                activity.batteryIntent = intent;
                // Each loop reads the list size once and indexes by position.
                ArrayList listeners = registry.getListeners(BatteryListener.class);
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    ((BatteryListener) listeners.get(i)).onBatteryChanged(intent);
                }
                ArrayList statusListeners = registry.getListeners(BatteryStatusListener.class);
                for (int i = 0, size = statusListeners.size(); i < size; i++) {
                    ((BatteryStatusListener) statusListeners.get(i)).onBatteryChanged(intent);
                }
                ArrayList stateListeners = registry.getListeners(BatteryStateListener.class);
                for (int i = 0, size = stateListeners.size(); i < size; i++) {
                    ((BatteryStateListener) stateListeners.get(i)).onBatteryChanged(intent);
                }
                ArrayList levelListeners = registry.getListeners(BatteryLevelListener.class);
                for (int i = 0, size = levelListeners.size(); i < size; i++) {
                    ((BatteryLevelListener) levelListeners.get(i)).onBatteryChanged(intent);
                }
                ArrayList infoListeners = registry.getListeners(BatteryInfoListener.class);
                for (int i = 0, size = infoListeners.size(); i < size; i++) {
                    ((BatteryInfoListener) infoListeners.get(i)).onBatteryChanged(intent);
                }
                ArrayList chargeListeners = registry.getListeners(BatteryChargeListener.class);
                for (int i = 0, size = chargeListeners.size(); i < size; i++) {
                    ((BatteryChargeListener) chargeListeners.get(i)).onBatteryChanged(intent);
                }
            }
        } catch (Exception e) {
            // One throwing listener ends the whole dispatch, so listeners of the later kinds miss
            // this broadcast.
            Log.e("MainActivity", "Error in batteryChangerReceiver", e);
        }
    }

    public MainActivityReceiver(MainActivity mainActivity, byte type) {
        this.type = type;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The switch is on the fixed type, not on the intent's action, so cases 0 and 7 to default
        // must filter actions themselves or accept any intent.
        switch (type) {
            // Case 0 reads optional extras; only the extras present change anything, and nothing
            // happens while the activity is finishing or destroyed.
            case 0:
                MainActivity mainActivity1 = mainActivity;
                if (!mainActivity1.isFinishing() && !mainActivity1.isDestroyed()) {
                    // Collects whether any colour-related setting changed, so the floating panel
                    // is re-themed once after all extras are applied rather than once per extra.
                    boolean invalidateColorCache = false;

                    if (intent.hasExtra("legacy")) {
                        ColorUtil.legacy = intent.getBooleanExtra("legacy", false);
                        // Evicting the cache stops colours computed under the old setting from
                        // being reused.
                        ColorUtil.cache.evictAll();
                        invalidateColorCache = true;
                    }

                    if (intent.hasExtra("nomono")) {
                        ColorUtil.noMono = intent.getBooleanExtra("nomono", false);
                        ColorUtil.cache.evictAll();
                        invalidateColorCache = true;
                    }

                    if (intent.hasExtra("night")) {
                        String nightMode = intent.getStringExtra("night");
                        MainActivity activity = mainActivity;
                        // "on" maps to TRUE, "off" to FALSE, and any other value, including a
                        // missing string, maps to null.
                        Boolean night = "on".equals(nightMode) ? Boolean.TRUE : "off".equals(nightMode) ? Boolean.FALSE : null;
                        ThemeUtil.nightMode = night;
                        ThemeUtil.applyNightMode(activity);
                        invalidateColorCache = true;
                    }

                    // Any one of the four extras saves the whole theme; absent ones fall back to
                    // the current values, so an intent carrying only hue=200 keeps style, mode and
                    // intensity and saves hue 200.
                    if (intent.hasExtra("style") || intent.hasExtra("mode") || intent.hasExtra("hue") || intent.hasExtra("intensity")) {
                        ThemeInfo themeInfo = ThemeUtil.getThemeInfo(mainActivity1);
                        int style = intent.getIntExtra("style", themeInfo.style);
                        int mode = intent.getIntExtra("mode", themeInfo.mode);
                        float hue = intent.getFloatExtra("hue", themeInfo.hue);
                        float intensity = intent.getFloatExtra("intensity", themeInfo.intensity);
                        ThemeUtil.saveTheme(mainActivity1, style, mode, hue, intensity);
                        invalidateColorCache = true;
                    }

                    // The false default applies only when the extra exists but is not a boolean.
                    if (intent.hasExtra("dim")) {
                        ThemeUtil.getPrefs(mainActivity1).edit()
                                .putBoolean("dim", intent.getBooleanExtra("dim", false))
                                .apply();
                        invalidateColorCache = true;
                    }

                    // Text size is applied directly and does not set the re-theme flag, so "large"
                    // alone leaves the panel untouched.
                    if (intent.hasExtra("large")) {
                        MainActivity activity = mainActivity;
                        ThemeUtil.getPrefs(activity).edit()
                                .putBoolean("large", intent.getBooleanExtra("large", false))
                                .apply();
                        TextSizeUtil.applyTextSize(activity);
                    }

                    if (invalidateColorCache) {
                        // init runs before instance is read, yet instance may still be null
                        // afterwards, hence the check.
                        FloatingPanel.init(mainActivity1, null);
                        FloatingPanel assist = FloatingPanel.instance;
                        if (assist != null) {
                            assist.applyTheme(false);
                            FloatingPanel.instance.refresh();
                        }
                    }

                    if (intent.hasExtra("orient")) {
                        String orient = intent.getStringExtra("orient");
                        // "land" gives 0 and "port" gives 1, the platform's landscape and portrait
                        // values; anything else stores -2 in the panel but asks the activity for
                        // -1, the unspecified orientation.
                        int orientation = "land".equals(orient) ? 0 : "port".equals(orient) ? 1 : -2;
                        FloatingPanel.orientation = orientation;
                        mainActivity1.setRequestedOrientation(orientation == -2 ? -1 : orientation);
                    }

                    // Close is checked before open, so an intent with both extras set closes the
                    // current panel and then opens one.
                    if (intent.getBooleanExtra("close", false)) {
                        FloatingPanel assist = FloatingPanel.instance;
                        if (assist != null) {
                            assist.close(true);
                        }
                    }

                    if (intent.getBooleanExtra("open", false)) {
                        FloatingPanel.open(mainActivity1);
                    }
                }
                break;

            // Case 1 runs task 6 through the main-thread executor, so it runs on the main thread
            // whichever thread delivered the broadcast.
            case 1:
                if (intent != null) {
                    if (MainActivity.reloadAction.equals(intent.getAction())) {
                        ContextCompat.getMainExecutor(context).execute(new BackgroundTask3(this, (byte) 6));
                    }
                }
                break;

            // Case 2 reapplies the launcher preferences to the activity when the settings action
            // arrives.
            case 2:
                MainActivity mainActivity2 = mainActivity;
                if (intent == null) break;
                if (MainActivity.settingsAction.equals(intent.getAction()))
                    mainActivity2.applySettings(LauncherUtils.getPrefs(mainActivity2));
                break;

            // Case 3 only sets the activity's okReceived flag; it is never cleared here.
            case 3:
                if (intent != null) {
                    if ("xxx.yyy.zzz.ok".equals(intent.getAction())) {
                        mainActivity.okReceived = true;
                    }
                }
                break;

            // Case 4 updates quick-settings tiles; the actions are tested with separate ifs, and
            // since an intent has one action at most one of them runs.
            case 4:
                MainActivity mainActivity3 = mainActivity;
                if (intent == null) break;

                try {
                    if (intent.getAction() == null) break;
                    String action = intent.getAction();
                    if (action.equals("android.net.wifi.STATE_CHANGE")) {
                        LauncherUtil.updateNetworkTile(intent, mainActivity3, mainActivity3.wifiText, mainActivity3.wifiButton, mainActivity3.quickSettings.binding.wifiIcon);
                    }
                    if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                        // Integer.MIN_VALUE is the marker for a missing state extra, which
                        // triggers a full refresh instead of a direct update.
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);
                        if (state == Integer.MIN_VALUE) {
                            mainActivity3.refreshBluetoothState(true);
                        } else {
                            if (mainActivity3.isControlCenterReady() && mainActivity3.quickSettings != null) {
                                // 12 is BluetoothAdapter.STATE_ON; every other state, including
                                // turning on or off, is shown as off.
                                mainActivity3.updateBluetooth(state == 12, true);
                            }
                        }
                    }
                    if (action.equals("android.intent.action.AIRPLANE_MODE")) {
                        // With the state extra the tile is set directly, but only once the control
                        // center and quickSettings exist; without it the activity refreshes the
                        // state itself.
                        if (intent.hasExtra("state")) {
                            if (mainActivity3.isControlCenterReady() && mainActivity3.quickSettings != null) {
                                mainActivity3.updateAirplaneMode(intent.getBooleanExtra("state", false));
                            }
                        } else {
                            mainActivity3.refreshAirplaneMode();
                        }
                    }
                    if (action.equals("android.location.PROVIDERS_CHANGED")) {
                        mainActivity3.refreshLocationState(true);
                    }
                    // Screen-off handling is delegated to the activity.
                    if (action.equals("android.intent.action.SCREEN_OFF")) {
                        mainActivity3.onScreenOff();
                    }
                } catch (Exception e4) {
                    Log.e("MainActivity", "Error in BroadcastReceiver", e4);
                }
                break;

            // Case 5 matches an action built from a fixed prefix plus this app's package name, and
            // forwards the intent to the UI thread as task 17.
            case 5:
                MainActivity mainActivity5 = mainActivity;
                if (intent == null) break;

                try {
                    if (intent.getAction() == null) break;
                    if (intent.getAction().equals("from_notification_service" + mainActivity5.getPackageName())) {
                        mainActivity5.runOnUiThread(new DispatchTask3((byte) 17, this, intent, false));
                    }
                } catch (Exception con1) {
                    Log.e("MainActivity", "Error in notiReceiver", con1);
                }
                break;

            // Case 6 clears the shortcut icon cache under its own lock on every delivery, even
            // with a null intent, before any action is checked.
            case 6:
                synchronized (LauncherUtil.shortcutIconCache) {
                    LauncherUtil.shortcutIconCache.clear();
                }
                try {
                    if (intent != null) {
                        boolean packageIntentReplacing;
                        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                            // EXTRA_REPLACING is true when the package is reinstalled over an
                            // existing copy; a missing extras bundle counts as false.
                            packageIntentReplacing = intent.getExtras() == null ? false : intent.getExtras().getBoolean(Intent.EXTRA_REPLACING);
                            if (intent.getData() != null) {
                                // The package name is the scheme-specific part of the data URI, so
                                // "package:com.example.app" gives "com.example.app".
                                String pkgName = intent.getData().getEncodedSchemeSpecificPart();
                                if (pkgName != null && !pkgName.isEmpty()) {
                                    Context appContext = context.getApplicationContext();
                                    // The application context is handed to task 1 rather than the
                                    // activity, and the task runs even for a replacing install.
                                    PackageTask task = new PackageTask(appContext, pkgName, (byte) 1);
                                    Dispatcher2.execute(task);
                                }
                            }
                            if (intent.getData() != null && !packageIntentReplacing) {
                                String packageName = intent.getData().getEncodedSchemeSpecificPart();
                                // With the createAppShortcutEnable preference on (off by default),
                                // a package not yet in appList is stored as pendingLaunchPkg.
                                if (LauncherUtils.getPrefs(mainActivity.activityContext).getBoolean("createAppShortcutEnable", false) && packageName != null) {
                                    boolean found = false;
                                    if (mainActivity.appList != null && !mainActivity.appList.isEmpty()) {
                                        try {
                                            // Linear scan that stops at the first entry whose pkg
                                            // matches; null entries and entries with a null pkg
                                            // are skipped.
                                            int i = 0;
                                            while (true) {
                                                if (i < mainActivity.appList.size()) {
                                                    if (mainActivity.appList.get(i) != null && ((AppDetail) mainActivity.appList.get(i)).pkg != null && ((AppDetail) mainActivity.appList.get(i)).pkg.equals(packageName)) {
                                                        found = true;
                                                        break;
                                                    }
                                                    i++;
                                                    continue;
                                                }
                                                break;
                                            }
                                        } catch (Exception e) {
                                            // On an exception found keeps its value so far, so the
                                            // package is treated as missing unless a match came
                                            // earlier.
                                            ErrorLog.log("MainActivity", e);
                                        }
                                    }
                                    if (!found) {
                                        mainActivity.pendingLaunchPkg = packageName;
                                    }
                                }

                                MainActivity mainActivity6 = mainActivity;
                                // The app list task 0 runs for every new non-replacing install,
                                // whatever the shortcut preference says.
                                AppListTask appListTask = new AppListTask(this, (byte) 0);
                                mainActivity6.runTask(appListTask);
                                if (packageName != null) {
                                    // rewardedAppPkgs is a semicolon-separated list; with
                                    // "a.b;c.d" stored and packageName "c.d", alreadyRewarded
                                    // becomes true and no coins are paid.
                                    String marketRespString = LauncherUtils.getPrefs(mainActivity.activityContext).getString("marketResponse", "");
                                    String rewardedAppPkgs = LauncherUtils.getPrefs(mainActivity.activityContext).getString("rewardedAppPkgs", "");
                                    boolean alreadyRewarded = false;
                                    if (!rewardedAppPkgs.isEmpty()) {
                                        String[] list = rewardedAppPkgs.split(";");

                                        for (String rewardedPkg : list) {
                                            if (rewardedPkg.equals(packageName)) {
                                                alreadyRewarded = true;
                                            }
                                        }
                                    }
                                    // The stored market response is parsed again on every install
                                    // and skipped when the stored string is empty.
                                    if (!alreadyRewarded && !marketRespString.isEmpty()) {
                                        JsonParser2 jsonParser2 = new JsonParser2((byte) 2);
                                        MarketObj marketObj = jsonParser2.fromJson(marketRespString, new TypeToken<>(MarketObj.class));
                                        if (marketObj != null && marketObj.getRewards() != null && marketObj.getRewards().getApps() != null) {
                                            // The loop does not stop at a match, so each reward
                                            // entry for this package records it, adds its coins
                                            // and shows a dialog.
                                            for (int k = 0; k < marketObj.getRewards().getApps().size(); k++) {
                                                if (marketObj.getRewards().getApps().get(k).pkg.equals(packageName)) {
                                                    int coins = marketObj.getRewards().getApps().get(k).coins;
                                                    LauncherUtils.addRewardedAppPkg(mainActivity, packageName);

                                                    MainActivity rewardActivity = mainActivity.activityContext;
                                                    SharedPreferences.Editor editor = LauncherUtils.getPrefs(rewardActivity).edit();
                                                    // The new total is the stored coin count plus this
                                                    // entry's coins: 40 stored plus 10 saves 50.
                                                    int total = LauncherUtils.getPrefs(rewardActivity).getInt("coins", 0) + coins;
                                                    editor.putInt("coins", total);
                                                    editor.apply();

                                                    MultiTypeHolder holder = new MultiTypeHolder((byte) 3, mainActivity.activityContext, coins + " coins", false);
                                                    holder.showCongratsDialog();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (intent == null) break;

                        if (intent.getAction() == null) break;
                        // Removal is checked after the install branch; since an intent has one
                        // action, at most one of the two runs.
                        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {

                            // A removal that is part of a reinstall skips the list refresh and
                            // task 18 but still reaches the opened-app check below.
                            if (intent.getExtras() == null) packageIntentReplacing = false;
                            else packageIntentReplacing = intent.getExtras().getBoolean(Intent.EXTRA_REPLACING);

                            if (intent.getData() != null && !packageIntentReplacing) {
                                MainActivity removedActivity = mainActivity;
                                // List task 1 is queued first, then task 18 receives the removed
                                // package name.
                                AppListTask appListTask = new AppListTask(this, (byte) 1);
                                removedActivity.runTask(appListTask);

                                String pkg = intent.getData().getEncodedSchemeSpecificPart();

                                MainActivity taskActivity = mainActivity;
                                DispatchTask3 dispatchTask4 = new DispatchTask3((byte) 18, this, pkg, false);
                                taskActivity.runTask(dispatchTask4);
                            }

                            // Closes the app the activity has open once that app's package is no
                            // longer installed.
                            if (mainActivity.openedAppPkg != null && !LauncherUtil.isPackageInstalled(mainActivity, mainActivity.openedAppPkg)) {
                                mainActivity.closeOpenedApp(false);
                            }
                        }
                    }
                } catch (IllegalStateException stateException) {
                    // IllegalStateException is logged apart from other errors, under a message
                    // tying it to a destroyed activity.
                    Log.e("MainActivity", "IllegalStateException in appInstallUninstallBr - activity destroyed", stateException);
                } catch (Exception ee4) {
                    Log.e("MainActivity", "Error in appInstallUninstallBr", ee4);
                }
                break;

            case 7:
                // Case 7 passes the intent to the battery dispatch above, which filters the action
                // itself.
                handleBatteryChanged(context, intent);
                break;

            // Any other type handles USB broadcasts.
            default:
                MainActivity usbActivity = mainActivity;
                if (intent == null) break;

                try {
                    if (intent.getAction() == null) break;
                    String actionType = intent.getAction();

                    if (!"com.android.USB_PERMISSION".equals(actionType)) {
                        UsbDevice usbDevice;
                        if ("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(actionType)) {
                            usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                            View parentView = usbActivity.rootLayout;
                            if (parentView != null) {
                                // Attach refreshes after 5000 ms and detach after 200 ms; both are
                                // posted on rootLayout, so they run on its UI thread and are
                                // skipped when rootLayout is null.
                                int delay = 5000;
                                parentView.postDelayed(new UsbRefreshTask(this, (byte) 0), delay);
                            }
                        } else if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(actionType)) {
                            usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                            View parentView = usbActivity.rootLayout;
                            if (parentView != null) {
                                int delay = 200;
                                parentView.postDelayed(new UsbRefreshTask(this, (byte) 1), delay);
                            }
                        }
                    } else {
                        UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                    }
                } catch (Exception e6) {
                    Log.e("MainActivity", "Error in usbReceiver", e6);
                }
                break;
        }
    }
}
