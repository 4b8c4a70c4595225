package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.util.o_2;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Ends a spin of the spin wheel dialog: the coins of the segment the wheel stopped on
 * (R.array.spin_wheel_coins, by segment) are added, and the wheel can be spun again when a spin
 * is due.
 */
public final class SpinAnimationListener extends AnimatorListenerAdapter {
    public final SpinWheelDialog dialog;
    public final int segment;

    public SpinAnimationListener(SpinWheelDialog dialog, int segment) {
        this.dialog = dialog;
        this.segment = segment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        SpinWheelDialog wheelDialog = this.dialog;
        Context context = wheelDialog.getContext();
        int[] coins = context.getResources().getIntArray(R.array.spin_wheel_coins);
        int won = coins[segment % coins.length];
        o_2.setCoins(context, won);
        wheelDialog.isSpinning = false;
        wheelDialog.spinAnimator = null;
        // The extra spin from an ad is used up by this spin, whichever spin it was.
        wheelDialog.adCompleted = false;
        ((MainActivity) wheelDialog.spinHandler.activity).spinInProgress = false;
        wheelDialog.binding.spinButton.setVisibility(View.VISIBLE);
        wheelDialog.setStatusText(context.getString(R.string.spin_won_coins, won));
        wheelDialog.loadAd();
        wheelDialog.updateAdButton();
    }
}
