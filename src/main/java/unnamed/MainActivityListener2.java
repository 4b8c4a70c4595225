/*
 * Connects MainActivity to purchase results, in-app update offers and item launches. onUpdateState
 * marks ads as removed on a response code of 0 and posts a UI task. refreshUi reapplies taskbar
 * colors, quick-settings tile states, theme icons and notification state from the activity's
 * fields, so those views must be set up before it runs. onUpdateOffer starts an update flow at
 * most once per version code, and launchItem hands items to the activity.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.panel.PanelGridView;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

public final class MainActivityListener2 implements ItemLaunchListener, SuccessListener {
    /**
     * Every callback reads and writes this activity's fields and views.
     */
    public final MainActivity activity;

    public MainActivityListener2(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Acts only while the activity context is set and the activity is neither finishing nor
     * destroyed. A response code of 0 sets the static ad flag, persists it and posts a
     * LauncherActionTask with code 22 to the UI thread.
     */
    public void onUpdateState(PurchaseResult result) {
        MainActivity activity = this.activity;
        if (activity.activityContext != null) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                int responseCode = result.responseCode;
                if (responseCode == 0) {
                    MainActivity.isAdRemoved = true;
                    LauncherUtils.markAdRemoved(activity.activityContext);
                    activity.runOnUiThread(new LauncherActionTask(this, (byte) 22));
                }
            }
        }
    }

    public void refreshUi() {
        MainActivity activity = this.activity;
        // The taskbar color defaults to #EDEDED; only the two label colors below sit inside the
        // try, so a malformed taskbar color string is not caught here.
        activity.applyTaskbarTheme(Color.parseColor(activity.prefs.getString("taskbar_color", "#EDEDED")), Color.parseColor(activity.getTaskbarIconColor()), null);
        try {
            activity.startMenuLabel.setTextColor(Color.parseColor(LauncherUtils.getStartMenuColor(activity.activityContext)));
            activity.notificationLabel.setTextColor(Color.parseColor(LauncherUtils.getStartMenuColor(activity.activityContext)));
        } catch (Exception e) {
            ErrorLog.report("MainActivity", e);
        }
        // The loop resumes at lottieLoadIndex, so animations set on an earlier refresh are not
        // loaded again. The index ends at the array's length, and view i takes
        // lottieAnimations[i].
        LottieAnimationView[] lottieViews = activity.lottieViews;
        if (lottieViews != null) {
            while (true) {
                int i = activity.lottieLoadIndex;
                LottieAnimationView[] views = activity.lottieViews;
                if (i >= views.length) {
                    break;
                }
                views[i].setAnimation(activity.lottieAnimations[i]);
                activity.lottieLoadIndex++;
            }
        }
        activity.desktopView.setVisibility(View.VISIBLE);
        activity.lastRefreshTime = SystemClock.uptimeMillis();
        activity.setOverlayAlpha(0.0f);
        activity.updateSystemIcons();
        activity.refreshBatteryIcon();
        activity.updateWifiState(false);
        activity.refreshBluetoothState(false);
        int brightnessMode = activity.getBrightnessMode();
        TextView textView = activity.brightnessModeLabel;
        // Mode 0 shows the manual state with the off background, black (-16777216) tint and the
        // "mid" frame; any other mode shows auto with the on background, white (-1) and the "end"
        // frame.
        if (brightnessMode == 0) {
            textView.setText(activity.getString(R.string.manual));
            activity.brightnessModeAnimation.setMinAndMaxFrame("mid");
            activity.setTileBackground(activity.quickSettings.binding.brightnessTile, LauncherUtil.createActionCenterOffBackground(activity.activityContext));
            LauncherUtil.tintLottieView(activity.quickSettings.binding.brightnessIcon, -16777216);
            activity.brightnessModeLabel.setTextColor(-16777216);
        } else {
            textView.setText(activity.getString(R.string.auto));
            activity.brightnessModeAnimation.setMinAndMaxFrame("end");
            activity.setTileBackground(activity.quickSettings.binding.brightnessTile, LauncherUtil.createActionCenterOnBackground(activity.activityContext));
            LauncherUtil.tintLottieView(activity.quickSettings.binding.brightnessIcon, -1);
            activity.brightnessModeLabel.setTextColor(-1);
        }
        activity.updateTileStates();
        // Results of this task and of the context task below arrive through TileResultCallback, so
        // those tiles may change after this method returns.
        activity.runAsync(new TelephonyTask(activity.telephonyManager, activity.getApplicationContext(), (byte) 3), new TileResultCallback(activity, false, (byte) 1));
        if (activity.isRotationTileShown() && activity.quickSettings != null) {
            // accelerometer_rotation is the system auto-rotate setting; 1 shows the tile on, and
            // an unset value counts as 0 and shows it off.
            if (Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation", 0) == 1) {
                activity.setTileBackground(activity.quickSettings.binding.rotationTile, LauncherUtil.createActionCenterOnBackground(activity.activityContext));
                LauncherUtil.tintLottieView(activity.rotationAnimation, -1);
                activity.rotationLabel.setTextColor(-1);
                activity.rotationAnimation.setMinAndMaxFrame("end");
            } else {
                activity.setTileBackground(activity.quickSettings.binding.rotationTile, LauncherUtil.createActionCenterOffBackground(activity.activityContext));
                LauncherUtil.tintLottieView(activity.rotationAnimation, -16777216);
                activity.rotationLabel.setTextColor(-16777216);
                activity.rotationAnimation.setMinAndMaxFrame("mid");
            }
        }
        activity.runAsync(new ContextTask(activity.getApplicationContext(), (byte) 6), new TileResultCallback(activity, false, (byte) 2));
        activity.refreshLocationState(false);
        // The location, hotspot and cast tiles are given the off background here whatever their
        // state.
        activity.setTileBackground(activity.quickSettings.binding.locationTile, LauncherUtil.createActionCenterOffBackground(activity.activityContext));
        activity.setTileBackground(activity.quickSettings.binding.hotspotTile, LauncherUtil.createActionCenterOffBackground(activity.activityContext));
        activity.setTileBackground(activity.quickSettings.binding.castTile, LauncherUtil.createActionCenterOffBackground(activity.activityContext));
        activity.refreshQuickSettings();
        // When the setting is missing it counts as expanded and shows the down arrow.
        boolean expanded = PreferenceManager.getDefaultSharedPreferences(activity.activityContext).getBoolean("quick_settings_expanded", true);
        ImageView imageView = activity.quickSettingsArrow;
        if (expanded) {
            imageView.setImageResource(R.drawable.down_arrow);
        } else {
            imageView.setImageResource(R.drawable.up_arrow_action_center);
        }
        PanelGridView panelGridView = activity.panelGrid;
        // The entrance animation runs only when the grid exists and panelGridAnimated is false.
        if (panelGridView != null && !activity.panelGridAnimated) {
            EdgeInterpolators.animateIn(panelGridView, 60L, 18L, 0.82f);
        }
        LauncherUtil.toggleRingerMode(activity, activity.ringerLabel, activity.ringerAnimation, false);
        LauncherUtil.setThemeIcon(activity, activity.themeDataList, "computer.taskbar.file_explorer_white", activity.fileExplorerIcon, R.drawable.file_explorer);
        LauncherUtil.setThemeIcon(activity, activity.themeDataList, "computer.taskbar.remove_ads_white", (ImageView) activity.findViewById(R.id.iv_remove_ads), R.drawable.remove_ads);
        LauncherUtil.setThemeIcon(activity, activity.themeDataList, "computer.taskbar.settings_bottom_white", (ImageView) activity.findViewById(R.id.iv_settings), R.drawable.settings);
        LauncherUtil.setThemeIcon(activity, activity.themeDataList, "computer.taskbar.power_white", (ImageView) activity.findViewById(R.id.iv_power), R.drawable.power);
        LauncherUtil.setThemeIcon(activity, activity.themeDataList, "computer.taskbar.user_pic_white", (ImageView) activity.findViewById(R.id.iv_userName), R.drawable.roundicon);
        // With notification listener access, the enable prompt is hidden and notifications are
        // loaded; without it, the prompt shows and the notification label is hidden.
        if (LauncherUtil.isNotificationListenerEnabled(activity.activityContext)) {
            activity.findViewById(R.id.rl_enable_noti).setVisibility(View.GONE);
            activity.loadNotifications();
            activity.runOnUiThread(new ThemeUpdateCallback(activity, (byte) 27));
        } else {
            activity.findViewById(R.id.rl_enable_noti).setVisibility(View.VISIBLE);
            activity.notificationLabel.setVisibility(View.GONE);
        }
        activity.refreshList(activity.pinnedList, null);
        activity.refreshList(activity.recentList, null);
    }

    @Override
    public void onUpdateOffer(Object obj) {
        UpdateInfo info = (UpdateInfo) obj;
        // Only an updateAvailability of 2 is handled, and only while the activity is alive.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed() && info.updateAvailability == 2) {
            Context context = this.activity;
            int versionCode = info.availableVersionCode;
            Context appContext = context.getApplicationContext();
            // Without an application context the stored version counts as 0.
            int offeredFor = appContext == null ? 0
                    : TileUtils.getSharedPrefs(appContext.getApplicationContext()).getInt("update_offered_for", 0);
            // each version is offered only once
            if (offeredFor != versionCode) {
                Integer staleness = info.stalenessDays;
                // Offered when the priority is at least 4 or the update is at least 5 days stale,
                // e.g. priority 2 with 6 days passes, priority 3 with no staleness does not. The
                // version is recorded before any flow starts, so a failed start is not offered
                // again for that version.
                if (info.updatePriority >= 4 || staleness != null && staleness.intValue() >= 5) {
                    Context appContext1 = context.getApplicationContext();
                    if (appContext1 != null) {
                        TileUtils.getSharedPrefs(appContext1.getApplicationContext()).edit()
                                .putInt("update_offered_for", versionCode).apply();
                    }
                    // The flexible path (type 0) is taken first. The install listener is
                    // registered under the manager's lock and then the registry's lock before the
                    // flow starts; a null listener throws out of this method before any flow
                    // starts.
                    PendingIntent flexibleIntent = info.flexibleUpdateIntent;
                    if (flexibleIntent != null) {
                        MainActivity activity = this.activity;
                        UpdateManager manager = activity.updateManager;
                        InstallStateListener listener = activity.installListener;
                        synchronized (manager) {
                            ListenerRegistry registry = manager.listenerRegistry;
                            synchronized (registry) {
                                registry.logger.log("registerListener");
                                if (listener == null) {
                                    throw new NullPointerException("Registered Play Core listener should not be null.");
                                }
                                registry.listeners.add(listener);
                                registry.updateRegistration();
                            }
                        }
                        try {
                            activity.updateInProgress = true;
                            UpdateManager.startUpdateFlow(info, 0, activity);
                            // Returning keeps the immediate path from running after a flexible
                            // attempt. A failed flexible start clears updateInProgress and calls
                            // onUpdateFlowFailed.
                            return;
                        } catch (Exception e) {
                            activity.updateInProgress = false;
                            ErrorLog.report("MainActivity", e);
                            activity.onUpdateFlowFailed();
                            return;
                        }
                    }
                    // Reached only when there is no flexible intent; a failed immediate start
                    // (type 1) is just logged and the flag cleared.
                    PendingIntent immediateIntent = info.immediateUpdateIntent;
                    if (immediateIntent != null) {
                        MainActivity activity = this.activity;
                        try {
                            activity.updateInProgress = true;
                            UpdateManager.startUpdateFlow(info, 1, activity);
                        } catch (Exception e) {
                            activity.updateInProgress = false;
                            ErrorLog.report("MainActivity", e);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void launchItem(ViewItem viewItem) {
        // Hands the item to the activity with a null second argument.
        activity.launchViewItem(viewItem, null);
    }
}
