package unnamed;

import android.view.View;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * The buttons of the ad-free hour dialog, by kind: 0 "continue with ads" (declines the offer),
 * 1 the close icon, 2 "watch a video" (shows the loaded rewarded ad, or loads one again).
 */
public final class AdFreeClickListener implements View.OnClickListener {
    public final AdFreeHourDialog dialog;
    public final byte kind;

    public AdFreeClickListener(AdFreeHourDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AdFreeHourDialog adFreeDialog = this.dialog;
        switch (kind) {
            case 0:
                // Cancelling (rather than dismissing) runs the dialog's CancelListener.
                if (adFreeDialog.isDialogShowing()) {
                    adFreeDialog.dialog.cancel();
                }
                return;
            case 1:
                adFreeDialog.dismissSafely();
                return;
            default: {
                RewardedAd ad = adFreeDialog.rewardedAd;
                if (ad == null) {
                    // No ad yet: the retry button starts a new load (a running one is left alone).
                    adFreeDialog.loadRewardedAd();
                    return;
                }
                // A rewarded ad shows once, so it is taken from the dialog before it shows.
                adFreeDialog.rewardedAd = null;
                adFreeDialog.rewardLoading = true;
                adFreeDialog.shownOnce = true;
                adFreeDialog.updateWatchButton();
                RewardedCallback callback = new RewardedCallback(adFreeDialog, (byte) 0);
                ad.setFullScreenContentCallback(callback);
                ad.show(adFreeDialog.activity, callback);
                return;
            }
        }
    }
}
