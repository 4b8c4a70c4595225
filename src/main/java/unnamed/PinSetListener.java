package unnamed;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Runs once the PIN set from the settings PIN row is stored (kind 15): the row now offers to
 * change it.
 */
public final class PinSetListener implements Runnable {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public PinSetListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.pinHideAppText != null) {
            activity.pinHideAppText.setText(activity.getString(R.string.change_pin));
        }
    }
}
