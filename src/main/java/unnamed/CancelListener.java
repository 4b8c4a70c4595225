package unnamed;

import android.content.DialogInterface;

/**
 * Runs when the ad-free hour offer is cancelled (back key or "continue with ads"): the offer is
 * declined, so a rewarded ad loaded for it is let go.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final AdFreeHourDialog dialog;

    public CancelListener(AdFreeHourDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialog.rewardedAd = null;
    }
}
