package unnamed;

import android.widget.Toast;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * The privacy options form was closed; an error message from the form is shown.
 */
public final class ConsentFormDismissListener implements PrivacyOptionsForm.DismissListener {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public ConsentFormDismissListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** errorMessage is null when the form closed normally. */
    @Override
    public final void onFormDismissed(String errorMessage) {
        if (errorMessage != null && !activity.isFinishing()) {
            ToastUtils.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
