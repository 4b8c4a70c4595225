package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * One rewarded video offered to unlock an item of a page: the screen and dialog it is offered
 * from, the item (its reward id and shown name), what follows the unlock, and where the video
 * stands. AdCallbackTask kind 2 hears the video's end.
 */
public final class UnlockState {
    public final Activity activity;
    /** The page the item belongs to, and the item's reward id there. */
    public final String pageId;
    public final String rewardId;
    /** The item's name as the user sees it. */
    public final String itemName;
    /** Runs after the unlock while the screen is still alive. */
    public final Runnable onUnlocked;
    /** The offer's dialog; null while none is shown. */
    public Dialog dialog;
    /** The video is on screen. */
    public boolean isShowing;
    /** The video was watched far enough to earn the unlock. */
    public boolean rewardEarned;

    public UnlockState(Activity activity, String pageId, String rewardId, String itemName, Runnable onUnlocked) {
        this.activity = activity;
        this.pageId = pageId;
        this.rewardId = rewardId;
        this.itemName = itemName;
        this.onUnlocked = onUnlocked;
    }

    /** Records the item as unlocked on its page. */
    public void unlock() {
        LauncherUtils.setRewardUnlockedId(activity, pageId, rewardId);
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
            ErrorLog.log("UnlockState", e);
        }
    }
}
