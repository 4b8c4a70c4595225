package unnamed;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * The consent information was updated after the consent row was tapped: the progress dialog
 * closes and the privacy options form is shown when one has been loaded.
 */
public final class ConsentFormLoadedListener implements ConsentListener {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public ConsentFormLoadedListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void refreshConsentStatus() {
        activity.hideLoading();
        if (activity.consentInfo != null && !activity.isFinishing()) {
            activity.consentInfo.show(activity, new ConsentFormDismissListener(activity, (byte) 0));
        }
    }
}
