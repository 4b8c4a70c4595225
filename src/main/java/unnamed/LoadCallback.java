package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The outcome of a rewarded ad load, by kind: 0 for an AdFreeHourDialog, 1 for a SpinWheelDialog
 * (target). Either way the dialog's button then shows whether an ad can be watched.
 */
public final class LoadCallback extends RewardedAdLoadCallback {
    public final Object target;
    public final byte kind;

    public LoadCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        if (kind == 0) {
            AdFreeHourDialog dialog = (AdFreeHourDialog) target;
            dialog.rewardedAd = rewardedAd;
            dialog.loadRequested = false;
            dialog.updateWatchButton();
        } else {
            SpinWheelDialog wheelDialog = (SpinWheelDialog) target;
            rewardedAd.setFullScreenContentCallback(new RewardedCallback(wheelDialog, (byte) 1));
            wheelDialog.rewardedAd = rewardedAd;
            wheelDialog.adLoading = false;
            wheelDialog.updateAdButton();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        if (kind == 0) {
            // With no ad and no load running, the watch button offers a retry.
            AdFreeHourDialog dialog = (AdFreeHourDialog) target;
            dialog.rewardedAd = null;
            dialog.loadRequested = false;
            dialog.updateWatchButton();
        } else {
            SpinWheelDialog wheelDialog = (SpinWheelDialog) target;
            wheelDialog.adLoading = false;
            wheelDialog.updateAdButton();
        }
    }
}
