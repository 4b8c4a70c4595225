package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.widget.SwitchCompat;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * Cancel of the settings PIN dialog: nothing is changed, so the switch of the action goes back to
 * the state it had before it was toggled.
 */
public final class PinCancelListener implements DialogInterface.OnClickListener {
    public final LauncherSettingsActivity activity;
    public final String action;
    public final boolean state;

    public PinCancelListener(LauncherSettingsActivity activity, String action, boolean state) {
        this.activity = activity;
        this.action = action;
        this.state = state;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The stored value is still the old state, so the switch listener finds nothing to do.
        SwitchCompat toggle = PinValidator.switchFor(activity, action);
        if (toggle != null) {
            toggle.setChecked(!state);
        }
    }
}
