package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Ends a spin of the spin wheel dialog: the Premium discount of the segment the wheel stopped on
 * (R.array.spin_wheel_discounts, by segment) is the prize, which the spin handler gives once the
 * rewards service has granted the claim, and the wheel can be spun again when a spin is due.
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
        int[] discounts = context.getResources().getIntArray(R.array.spin_wheel_discounts);
        wheelDialog.spinHandler.prize = discounts[segment % discounts.length];
        wheelDialog.isSpinning = false;
        wheelDialog.spinAnimator = null;
        // The extra spin from an ad is used up by this spin, whichever spin it was.
        wheelDialog.adCompleted = false;
        ((MainActivity) wheelDialog.spinHandler.activity).spinInProgress = false;
        wheelDialog.binding.spinButton.setVisibility(View.VISIBLE);
        wheelDialog.spinHandler.showAnswer();
        wheelDialog.loadAd();
        wheelDialog.updateAdButton();
    }
}
