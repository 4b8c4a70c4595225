package unnamed;

import com.calroro.w10launcher.util.g0_2;
import com.calroro.w10launcher.util.o_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The events of a rewarded ad, by kind: 0 the ad shown from an AdFreeHourDialog (its screen
 * events and its reward, an ad-free hour), 1 the ad shown from a SpinWheelDialog (its screen
 * events; the reward goes to MenuCallback), 2 an AdFreeHourDialog waiting for the ads SDK (run
 * once it is ready).
 */
public final class RewardedCallback extends FullScreenContentCallback implements OnUserEarnedRewardListener, Runnable {
    public final Object target;
    public final byte kind;

    public RewardedCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kind 2: the ads SDK is ready, so the load that waited for it starts now. */
    @Override
    public final void run() {
        AdFreeHourDialog dialog = (AdFreeHourDialog) target;
        dialog.rewardedCallback = null;
        dialog.loadRequested = false;
        // A closed dialog loads again the next time it is shown.
        if (dialog.isDialogShowing()) {
            dialog.loadRewardedAd();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        if (kind == 1) {
            // A rewarded ad shows once.
            SpinWheelDialog wheelDialog = (SpinWheelDialog) target;
            wheelDialog.rewardedAd = null;
            wheelDialog.updateAdButton();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        if (kind == 0) {
            AdFreeHourDialog dialog = (AdFreeHourDialog) target;
            dialog.rewardLoading = false;
            dialog.updateWatchButton();
        } else {
            SpinWheelDialog wheelDialog = (SpinWheelDialog) target;
            wheelDialog.rewardedAd = null;
            wheelDialog.updateAdButton();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        if (kind == 0) {
            AdFreeHourDialog dialog = (AdFreeHourDialog) target;
            dialog.rewardLoading = false;
            if (dialog.pendingDismiss) {
                // The ad was watched to its end: the hour runs, so the dialog has done its job.
                dialog.listener.onAdFreeStarted();
                dialog.dismissSafely();
            } else {
                // Closed early: no reward, and a new ad is loaded for another try.
                dialog.updateWatchButton();
                dialog.loadRewardedAd();
            }
        } else {
            ((SpinWheelDialog) target).updateAdButton();
        }
    }

    /** Kind 0: one ad-free hour, added to the end of a running ad-free period. */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        AdFreeHourDialog dialog = (AdFreeHourDialog) target;
        g0_2.startAlarm(dialog.activity, 1L, true);
        o_2.setIsAdEnabled(dialog.activity, false);
        dialog.pendingDismiss = true;
    }
}
