package unnamed;

import android.app.Activity;

/**
 * A loaded interstitial ad, handed over by AdLoadCallback.onAdLoaded. The callback set with
 * setContentCallback hears when it is shown, fails to show and is dismissed.
 */
public abstract class LoadedInterstitial extends Callback {

    protected LoadedInterstitial() {
        super();
    }

    /** Where the events of showing this ad go. */
    public abstract void setContentCallback(LauncherUtils callback);

    /** Shows the ad over activity. */
    public abstract void show(Activity activity);

    @Override
    public void execute(Activity activity) {
        show(activity);
    }
}
