package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.calroro.w10launcher.util.g0_2;
import com.calroro.w10launcher.util.o_2;

/**
 * One rewarded video offered for ad-free time: the screen and dialog it is offered from, the
 * listener told once the ad-free time starts, and where the video stands. AdCallbackTask kind 0
 * hears the video's end.
 */
public final class RewardState {
    /** Ad-free hours that one watched video gives. */
    private static final long REWARD_HOURS = 1L;

    public final Activity activity;
    public final AdFreeListener listener;
    /** The offer's dialog; null while none is shown. */
    public Dialog dialog;
    /** The video is on screen. */
    public boolean isShowing;
    /** The video was watched far enough to earn the reward. */
    public boolean rewardEarned;
    /** The reward has started ad-free time. */
    public boolean adFreeActive;

    public RewardState(Activity activity, AdFreeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Starts the earned ad-free time (added to the end of a period still running) and turns ads
     * off until it has run out.
     */
    public void grantReward() {
        g0_2.startAlarm(activity, REWARD_HOURS, true);
        o_2.setIsAdEnabled(activity, false);
    }

    /** True while the offer's dialog is on screen over a live activity. */
    public boolean canShowUi() {
        return dialog != null && dialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Closes the offer's dialog; a failure to dismiss is only logged. */
    public void close() {
        try {
            if (canShowUi()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            ErrorLog.log("RewardState", e);
        }
    }
}
