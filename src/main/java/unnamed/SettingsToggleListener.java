/*
 * Handles many switches on the launcher settings screen through one listener, with the byte
 * switchId choosing the action. Plain toggles write a boolean preference, and most also raise a
 * matching changed flag on the activity. The hidden apps, file manager lock and launcher lock
 * switches go through a PIN dialog, or through a SecurityDialog when no PIN is stored. The tint
 * switch can be turned on only in the pro version, and the blur switch also sets an opacity
 * string.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CompoundButton;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged; 13 and any other unlisted value fall into the
     * taskbar icons case.
     */
    public final byte switchId;
    public final LauncherSettingsActivity settings;

    public SettingsToggleListener(LauncherSettingsActivity settings, byte switchId) {
        this.switchId = switchId;
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        byte id = this.switchId;
        LauncherSettingsActivity launcherSettingsActivity = this.settings;
        switch (id) {
            case 0:
                boolean showHiddenApp = LauncherUtils.isShowHiddenApp(launcherSettingsActivity.activity);
                // Acts only when the switch differs from the stored setting, so a setChecked call
                // that matches the saved value does nothing.
                if (showHiddenApp != isChecked) {
                    // Turning it on with a PIN already set asks for that PIN with the show prompt
                    // and passes true to showPinDialog.
                    if (isChecked && !LauncherUtils.getHideAppPin(launcherSettingsActivity.activity).equals("")) {
                        launcherSettingsActivity.showPinDialog("hide_apps", launcherSettingsActivity.activity.getString(R.string.pin_prompt_show_hidden_apps), true);
                        return;
                    } else if (isChecked && LauncherUtils.getHideAppPin(launcherSettingsActivity.activity).isEmpty()) {
                        // No PIN yet: the switch is reset and a SecurityDialog is shown with a
                        // ChooseCallback tagged 10; the reset re-enters this listener with false,
                        // which matches the stored false and so does nothing.
                        launcherSettingsActivity.hideAppsSwitch.setChecked(false);
                        new SecurityDialog(launcherSettingsActivity.activity, new ChooseCallback(this, (byte) 10)).show();
                        return;
                    } else {
                        // Reached only when switching off, since both on cases are handled above;
                        // the PIN is asked with the hide prompt and false.
                        launcherSettingsActivity.showPinDialog("hide_apps", launcherSettingsActivity.activity.getString(R.string.pin_prompt_hide_hidden_apps), isChecked);
                        return;
                    }
                }
                return;
            case 1:
                // Same PIN flow as the hidden apps case for the file manager lock, with a
                // RefreshCallback tagged 15 when no PIN exists.
                boolean isLockFileManagerEnabled = LauncherUtils.isLockFileManagerEnabled(launcherSettingsActivity.activity);
                if (isLockFileManagerEnabled != isChecked) {
                    if (isChecked && !LauncherUtils.getHideAppPin(launcherSettingsActivity.activity).equals("")) {
                        launcherSettingsActivity.showPinDialog("lock_file_manager", "Please enter your pin to lock file manager", true);
                        return;
                    } else if (isChecked && LauncherUtils.getHideAppPin(launcherSettingsActivity.activity).isEmpty()) {
                        launcherSettingsActivity.lockFileManagerSwitch.setChecked(false);
                        new SecurityDialog(launcherSettingsActivity.activity, new RefreshCallback(this, (byte) 15)).show();
                        return;
                    } else {
                        launcherSettingsActivity.showPinDialog("lock_file_manager", "Please enter your pin to unlock file manager", isChecked);
                        return;
                    }
                }
                return;
            case 2:
                // The launcher lock follows the same PIN flow, with its state read straight from
                // the isLockLauncher preference and false as the default.
                boolean isLockLauncher = LauncherUtils.getPrefs(launcherSettingsActivity.activity).getBoolean("isLockLauncher", false);
                if (isLockLauncher != isChecked) {
                    if (isChecked && !LauncherUtils.getHideAppPin(launcherSettingsActivity.activity).isEmpty()) {
                        launcherSettingsActivity.showPinDialog("lock_launcher", "Please enter your pin to enable launcher lock", true);
                        return;
                    } else if (isChecked && LauncherUtils.getHideAppPin(launcherSettingsActivity.activity).isEmpty()) {
                        // Below API 33, enabling the lock without a PIN first needs the storage
                        // permissions; if they are missing they are requested with code 41, and
                        // the method returns with the switch still on and no SecurityDialog.
                        if (Build.VERSION.SDK_INT < 33) {
                            String[] permissions = MainActivity.storagePermissions;
                            File storageRoot = FileStore.rootDir;
                            if (!PermissionUtils.hasPermissions(launcherSettingsActivity.activity, permissions)) {
                                PermissionUtils.requestPermissions(launcherSettingsActivity.activity, launcherSettingsActivity.getString(R.string.rationale_storage_launcher_lock), 41, permissions);
                                return;
                            }
                        }
                        // Otherwise the switch is reset and a SecurityDialog with a ThemeLoadTask
                        // tagged 7 is shown.
                        launcherSettingsActivity.lockLauncherSwitch.setChecked(false);
                        new SecurityDialog(launcherSettingsActivity.activity, new ThemeLoadTask(this, (byte) 7)).show();
                        return;
                    } else {
                        launcherSettingsActivity.showPinDialog("lock_launcher", "Please enter your pin to disable launcher lock", isChecked);
                        return;
                    }
                }
                return;
            case 3:
                // Push notifications: store the flag, then call updatePushNotifications at once
                // instead of raising a changed flag.
                SharedPreferences.Editor edit = LauncherUtils.getPrefs(launcherSettingsActivity.activity).edit();
                edit.putBoolean("isPushNotiEnabled", isChecked);
                edit.apply();
                FileExplorerApp.updatePushNotifications(launcherSettingsActivity.activity);
                return;
            case 4:
                SharedPreferences.Editor startLauncherEditor = LauncherUtils.getPrefs(launcherSettingsActivity.activity).edit();
                startLauncherEditor.putBoolean("isStartLauncherEnabled", isChecked);
                startLauncherEditor.apply();
                return;
            case 5:
                SharedPreferences.Editor recentAppsEditor = LauncherUtils.getPrefs(launcherSettingsActivity.activity).edit();
                recentAppsEditor.putBoolean("isRecentAppsEnabled", isChecked);
                recentAppsEditor.apply();
                launcherSettingsActivity.recentAppsChanged = true;
                return;
            case 6:
                SharedPreferences.Editor shortcutEditor = LauncherUtils.getPrefs(launcherSettingsActivity.activity).edit();
                shortcutEditor.putBoolean("createAppShortcutEnable", isChecked);
                shortcutEditor.apply();
                return;
            case 7:
                // Tint can always be turned off, but turning it on needs the pro version.
                if (!isChecked || MainActivity.isProVersion) {
                    SharedPreferences.Editor tintEditor = LauncherUtils.getPrefs(launcherSettingsActivity.activity).edit();
                    tintEditor.putBoolean("isTintEnabled", isChecked);
                    tintEditor.apply();
                    launcherSettingsActivity.tintChanged = true;
                    return;
                }
                // Flipping the switch back re-enters this listener with false, which takes the
                // branch above and writes isTintEnabled=false and sets tintChanged.
                compoundButton.setChecked(false);
                new PremiumFeaturesDialog(launcherSettingsActivity.activity).showDialog();
                return;
            case 8:
                LauncherSettingsActivity context = launcherSettingsActivity.activity;
                if (isChecked) {
                    LauncherUtils.setBlurEnabled(context, true);
                    // Blur on: the opacity comes from characters 1 and 2 of a nine-character
                    // startmenu_color, so #80112233 gives 80; a null value or any other length
                    // gives 77.
                    String opacityColor = launcherSettingsActivity.prefs.getString("startmenu_color", "");
                    if (opacityColor == null || opacityColor.length() != 9) {
                        LauncherUtils.setOpacity(launcherSettingsActivity.activity, "77");
                    } else {
                        opacityColor = opacityColor.substring(1, 3);
                        LauncherUtils.setOpacity(launcherSettingsActivity.activity, opacityColor);
                    }
                } else {
                    // Blur off always uses opacity DD, whatever startmenu_color holds.
                    LauncherUtils.setBlurEnabled(context, false);
                    LauncherUtils.setOpacity(launcherSettingsActivity.activity, "DD");
                }
                launcherSettingsActivity.blurChanged = true;
                return;
            case 9:
                SharedPreferences.Editor cortanaEditor = LauncherUtils.getPrefs(launcherSettingsActivity.activity).edit();
                cortanaEditor.putBoolean("isCortanaEnabled", isChecked);
                cortanaEditor.apply();
                launcherSettingsActivity.cortanaChanged = true;
                return;
            case 10:
                SharedPreferences.Editor taskbarEditor = LauncherUtils.getPrefs(launcherSettingsActivity.activity).edit();
                taskbarEditor.putBoolean("isTransparentTaskBar", isChecked);
                taskbarEditor.apply();
                launcherSettingsActivity.transparentTaskbarChanged = true;
                return;
            case 11:
                SharedPreferences.Editor contactsEditor = LauncherUtils.getPrefs(launcherSettingsActivity.activity).edit();
                contactsEditor.putBoolean("isContactsEnabled", isChecked);
                contactsEditor.apply();
                launcherSettingsActivity.contactsChanged = true;
                return;
            case 12:
                SharedPreferences.Editor timeEditor = LauncherUtils.getPrefs(launcherSettingsActivity.activity).edit();
                timeEditor.putBoolean("isTaskbarTimeEnabled", isChecked);
                timeEditor.apply();
                launcherSettingsActivity.taskbarTimeChanged = true;
                return;
            default:
                SharedPreferences.Editor iconsEditor = LauncherUtils.getPrefs(launcherSettingsActivity.activity).edit();
                iconsEditor.putBoolean("isTaskbarIconsHidden", isChecked);
                iconsEditor.apply();
                launcherSettingsActivity.hideTaskBarChanged = true;
                return;
        }
    }
}
