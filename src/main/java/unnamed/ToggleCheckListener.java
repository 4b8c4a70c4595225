/*
 * Handles one of two toggles, chosen by type. Type 0 turns the launcher's motion effect on or off
 * from the settings screen. Any other value treats the toggle as a button on the main screen that
 * opens the notification listener settings.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final BaseActivity activity;
    public final ToggleButton toggleButton;
    public final byte type;

    public ToggleCheckListener(BaseActivity activity, ToggleButton view, byte type) {
        this.type = type;
        this.activity = activity;
        this.toggleButton = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean value) {
        if (type == 0) {
            LauncherSettingsActivity settingsActivity = (LauncherSettingsActivity) activity;
            if (value) {
                String wallpaperPath = LauncherUtils.getWallpaperPath(((LauncherSettingsActivity) this.activity).activity);
                // Enabling is refused when no wallpaper path is stored or its file is gone; the
                // toast explains why, and the toggle is switched back off.
                if (wallpaperPath.isEmpty() || !new File(wallpaperPath).exists()) {
                    ToastUtils.makeText(((LauncherSettingsActivity) this.activity).activity, R.string.apply_wallpaper_for_motion, 1).show();
                    // The listener is removed around setChecked(false) because otherwise this
                    // method would run again with false, disable the effect and set
                    // motionEffectChanged for a change that never took place.
                    toggleButton.setOnCheckedChangeListener(null);
                    toggleButton.setChecked(false);
                    toggleButton.setOnCheckedChangeListener(this);
                } else {
                    LauncherUtils.setMotionEffectEnabled(((LauncherSettingsActivity) this.activity).activity, true);
                    settingsActivity.motionEffectChanged = true;
                }
            } else {
                LauncherUtils.setMotionEffectEnabled(((LauncherSettingsActivity) this.activity).activity, false);
                settingsActivity.motionEffectChanged = true;
            }

        } else {
            MainActivity mainActivity = (MainActivity) this.activity;
            if (value) {
                if (mainActivity.notificationPanel.getVisibility() == View.VISIBLE) {
                    mainActivity.hideNotificationPanel();
                }
                LauncherUtil.openNotificationListenerSettings(mainActivity.activityContext);
                // Unchecking re-enters this method with false, which does nothing in this branch,
                // so the toggle always returns to off after the settings are opened.
                toggleButton.setChecked(false);
            }
        }
    }

}
