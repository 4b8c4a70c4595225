package unnamed;

import android.view.View;

/**
 * The views of the daily check-in screen (activity_daily_checkin), bound once its required views
 * were found.
 */
public final class CheckinViews {
    public final int kind;
    public View btnClaim;
    public View llReward1;
    public View llReward2;
    public View llStreak;
    public View toolbar;
    public View tvDay;
    public View tvDiscountReward;

    public CheckinViews(int kind) {
        this.kind = kind;
    }
}
