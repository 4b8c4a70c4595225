package unnamed;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * Runs once the PIN that the launcher lock needs is stored (kind 12). Setting the switch again
 * runs SettingsToggleListener, which now finds a PIN and asks for it before turning the lock on.
 */
public final class PinCreatedCallback implements Runnable {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public PinCreatedCallback(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.lockLauncherSwitch != null) {
            activity.lockLauncherSwitch.setChecked(true);
        }
    }
}
