package unnamed;

import android.widget.Toast;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * The consent update after the consent row was tapped failed: the progress dialog closes and the
 * error is shown.
 */
public final class ConsentFormErrorListener implements ConsentFailureListener {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public ConsentFormErrorListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onConsentFailure(String message) {
        activity.hideLoading();
        if (!activity.isFinishing()) {
            ToastUtils.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
