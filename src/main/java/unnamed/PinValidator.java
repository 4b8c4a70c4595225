package unnamed;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * Checks the settings PIN dialog's entry against the stored PIN and, when it matches, applies the
 * change that waited for it: the action "hide_apps", "lock_file_manager" or "lock_launcher" with
 * the new state of its switch.
 */
public final class PinValidator {
    public final LauncherSettingsActivity activity;
    public final EditText pinInput;
    public final String action;
    public final boolean state;

    public PinValidator(LauncherSettingsActivity activity, EditText pinInput, String action, boolean state) {
        this.activity = activity;
        this.pinInput = pinInput;
        this.action = action;
        this.state = state;
    }

    /** True, with the change stored, when the entry equals the stored PIN; false otherwise. */
    public final boolean validate() {
        String pin = Preconditions.getPin(activity);
        if (pin.isEmpty() || !pin.equals(pinInput.getText().toString())) {
            return false;
        }
        String key;
        switch (action) {
            case "hide_apps":
                key = "isShowHiddenApp";
                break;
            case "lock_file_manager":
                key = "isLockFileManager";
                break;
            case "lock_launcher":
                key = "isLockLauncher";
                break;
            default:
                return true;
        }
        Preconditions.getPrefs(activity).edit().putBoolean(key, state).apply();
        if (action.equals("hide_apps")) {
            // The running home lists the hidden apps again, or leaves them out.
            activity.sendBroadcast(new Intent(MainActivity.ACTION_REFRESH).setPackage(activity.getPackageName()));
        }
        SwitchCompat toggle = switchFor(activity, action);
        if (toggle != null) {
            toggle.setChecked(state);
        }
        return true;
    }

    /** The switch of the security section that action changes, or null. */
    public static SwitchCompat switchFor(LauncherSettingsActivity activity, String action) {
        switch (action) {
            case "hide_apps":
                return activity.hideAppsSwitch;
            case "lock_file_manager":
                return activity.lockFileManagerSwitch;
            case "lock_launcher":
                return activity.lockLauncherSwitch;
            default:
                return null;
        }
    }
}
