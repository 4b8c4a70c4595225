package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.DailyCheckinActivity;

/**
 * Clicks of the daily check-in screen, picked by kind: 0 the back button closes the screen,
 * 1 the claim button records today's claim and lights today's streak day.
 */
public final class CheckinClickListener implements View.OnClickListener {
    public final DailyCheckinActivity activity;
    public final byte kind;

    public CheckinClickListener(DailyCheckinActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        // The claim is stored under today's local midnight, with the streak day it was made on;
        // PremiumFeaturesDialog reads both for the day's check-in discount.
        SharedPreferences prefs = Preconditions.getPrefs(activity);
        if (prefs != null) {
            prefs.edit()
                    .putLong("last_checkin_claim_midnight", activity.todayMidnight)
                    .putInt("last_checkin_claim_day", activity.streakDay)
                    .apply();
        }
        activity.canClaim = false;
        activity.refreshUi();

        // Today's day in the streak row shrinks and turns, then springs back lit (UiTaskRunner 0).
        LinearLayout streak = (LinearLayout) activity.views.llStreak;
        View dayView = streak.getChildAt(activity.streakDay - 1);
        if (dayView instanceof ViewGroup) {
            ViewGroup day = (ViewGroup) dayView;
            ImageView icon = null;
            TextView text = null;
            for (int i = 0; i < day.getChildCount(); i++) {
                View child = day.getChildAt(i);
                if (child instanceof ImageView) icon = (ImageView) child;
                if (child instanceof TextView) text = (TextView) child;
            }
            if (icon != null && text != null) {
                day.animate().scaleX(0.6f).scaleY(0.6f).rotation(-20f).setDuration(200)
                        .withEndAction(new UiTaskRunner(activity, icon, text, day, (byte) 0))
                        .start();
            }
        }
    }
}
