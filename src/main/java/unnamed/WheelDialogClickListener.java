/*
 * Click listener for a spin wheel dialog whose kind picks the button: kind 0 starts a spin, kind 1
 * shows a rewarded ad, and any other kind dismisses the dialog. Each action does nothing while the
 * dialog's isSpinning flag is set.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import java.util.Random;

public final class WheelDialogClickListener implements View.OnClickListener {
    public final byte kind;
    public final SpinWheelDialog dialog;

    public WheelDialogClickListener(SpinWheelDialog dialog, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        SpinWheelDialog wheelDialog = this.dialog;
        switch (kind) {
            case 0:
                // The spin runs through the dialog's SpinHandler, which holds both the dialog and
                // the MainActivity; with no handler the click does nothing.
                if (!wheelDialog.isSpinning) {
                    SpinHandler wheelActions = wheelDialog.spinHandler;
                    if (wheelActions != null) {
                        SpinWheelDialog wheelDialogx = (SpinWheelDialog) wheelActions.dialog;
                        wheelDialogx.setControlsEnabled(false);
                        boolean isAdLoadedAndComplete = wheelDialogx.adCompleted;
                        MainActivity mainActivity = (MainActivity) wheelActions.activity;
                        // When the ad has completed, the spin time is recorded and the status
                        // shows the time left until the next spin. Otherwise the status shows
                        // spinning, and a reward named "claim" is requested for this dialog.
                        if (isAdLoadedAndComplete) {
                            mainActivity.spinInProgress = true;
                            mainActivity.lastSpinTime = System.currentTimeMillis();
                            Object[] formatArgs = new Object[1];
                            int remainingTime = mainActivity.getRemainingSpinTime();
                            Context context = mainActivity.appContext;
                            formatArgs[0] = MainActivity.formatTime(context, remainingTime);
                            wheelDialogx.setStatusText(context.getString(R.string.next_spin_in, formatArgs));
                        } else {
                            mainActivity.spinInProgress = true;
                            wheelDialogx.setStatusText(mainActivity.appContext.getString(R.string.spinning));
                            mainActivity.requestReward("claim", wheelDialogx);
                        }
                        // Twelve wheel segments of 30 degrees each, plus five full turns.
                        int randomDegree = new Random().nextInt(12);
                        // The handler's dialog is checked again, so a dialog that is already
                        // spinning is not given a second animator.
                        if (!wheelDialogx.isSpinning) {
                            wheelDialogx.isSpinning = true;
                            ((ImageView) wheelDialogx.binding.spinButton).setVisibility(View.GONE);
                            ObjectAnimator wheelRotationAnimator = ObjectAnimator.ofFloat((ImageView) wheelDialogx.binding.wheelImage, View.ROTATION,
                                    new float[]{0.0f, 360.0f - randomDegree * 30.0f + 1800.0f});
                            // The rotation lasts four seconds and slows down with a
                            // DecelerateInterpolator of factor 1.5; the animator is stored on the
                            // dialog before it starts.
                            wheelRotationAnimator.setDuration(4000L);
                            wheelRotationAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
                            wheelRotationAnimator.addListener(new SpinAnimationListener(wheelDialogx, randomDegree));
                            wheelDialogx.spinAnimator = wheelRotationAnimator;
                            wheelRotationAnimator.start();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (!wheelDialog.isSpinning) {
                    Context context = wheelDialog.getContext();
                    // Unwrap ContextWrapper layers until an Activity is found; any context that is
                    // not a wrapper ends the search with null.
                    while (true) {
                        if (context instanceof ContextWrapper) {
                            if (context instanceof Activity) {
                                break;
                            }
                            context = ((ContextWrapper) context).getBaseContext();
                        } else {
                            context = null;
                            break;
                        }
                    }
                    Activity activity = (Activity) context;
                    if (activity == null) {
                        // Without an Activity only an error toast is shown.
                        ToastUtils.makeText(wheelDialog.getContext(),
                                R.string.error_displaying_ad, 0).show();
                        return;
                    }
                    if (wheelDialog.isAdReady()) {
                        // A ready ad is shown on the found Activity, with a MenuCallback of kind
                        // 25 on this dialog.
                        wheelDialog.rewardedAd.show(activity, new MenuCallback(wheelDialog, (byte) 25));
                        return;
                    }
                    // Otherwise a not-ready toast is shown, then loadAd and updateAdButton are
                    // called.
                    ToastUtils.makeText(wheelDialog.getContext(), R.string.ad_not_ready, 0).show();
                    wheelDialog.loadAd();
                    wheelDialog.updateAdButton();
                    return;
                }
                return;
            default:
                if (!wheelDialog.isSpinning) {
                    // The dismiss button is ignored while the wheel spins.
                    wheelDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
