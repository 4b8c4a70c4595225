/*
 * Shows a daily check-in screen whose streak runs from day 1 up to day 7 and then restarts at day
 * 1. onCreate first checks that the layout has every required view and that automatic time and
 * time zone are both on, and stops early otherwise. It then works out today's and yesterday's
 * local midnight and compares them with the stored last-claim midnight to set streakDay and
 * canClaim. refreshUi draws the screen from those two fields, so it must run only after they are
 * set. Click handling goes to CheckinClickListener objects that are given this activity.
 */
package com.calroro.w10launcher.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.protheme.launcher.winx2.launcher.R;

import java.util.Calendar;

import unnamed.BaseActivity;
import unnamed.ActivityThemer;
import unnamed.CheckinClickListener;
import unnamed.CheckinViews;
import unnamed.DialogBuilder;
import unnamed.DialogButtonListener;
import unnamed.AlertParams;
import unnamed.ThemedContext;
import unnamed.ViewErrors;
import unnamed.ViewFinder;
import unnamed.Preconditions;
import unnamed.RoundedBackgroundDrawable;
import unnamed.WindowAttributesHelper;
import unnamed.WindowInsetsHelper;

public class DailyCheckinActivity extends BaseActivity {

    /**
     * Epoch milliseconds of today's local midnight. It is set in onCreate only after the
     * automatic-time checks pass, so it stays 0 when the settings dialog is shown instead.
     * yesterdayMidnight is exactly one calendar day earlier.
     */
    public long todayMidnight;
    public long yesterdayMidnight;
    /**
     * Streak day shown on screen. It comes from the stored last claim day, which is kept as is,
     * moved forward by one, or reset to 1.
     */
    public int streakDay;
    /**
     * True when no claim is stored for today's midnight, which leaves the claim button enabled.
     */
    public boolean canClaim;

    public CheckinViews views;

    /**
     * Turns dp values into pixels with the screen density: a 1dp stroke and corner sizes of 5, 4,
     * 12 and 8 dp. At density 3 these become 3, 15, 12, 36 and 24 px, all passed with a solid
     * gray.
     */
    public final void applyCardStyle(View view) {
        int colorSolid = Color.parseColor("#9E9E9E");
        float density = getResources().getDisplayMetrics().density;
        float strokePx = 1f * density;
        float topLeft = 5f * density;
        float topRight = 4f * density;
        float bottomRight = 12f * density;
        float bottomLeft = 8f * density;

        RoundedBackgroundDrawable rect = new RoundedBackgroundDrawable(
                strokePx,
                topLeft,
                topRight,
                bottomRight,
                bottomLeft,
                colorSolid
        );
        view.setBackground(rect);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Reads streakDay, canClaim and views, so it needs onCreate to have set all three. The
     * discount text uses streakDay times 5, so day 3 shows 15.
     */
    public final void refreshUi() {
        ((TextView) views.tvDay).setText(getString(R.string.day_text, streakDay));
        ((TextView) views.tvDiscountReward).setText(getString(R.string.discount_reward_text, streakDay * 5));

        // styling
        applyCardStyle((LinearLayout) views.llReward1);
        applyCardStyle((LinearLayout) views.llReward2);

        // update streak UI
        for (int i = 0; i < ((LinearLayout) views.llStreak).getChildCount(); i++) {
            // Child index i stands for day i+1. A child is only restyled if it is a ViewGroup
            // holding both an ImageView and a TextView, and any other child is skipped.
            View dayView = ((LinearLayout) views.llStreak).getChildAt(i);
            if (dayView instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) dayView;
                ImageView iconView = null;
                TextView txtView = null;
                for (int j = 0; j < vg.getChildCount(); j++) {
                    View child = vg.getChildAt(j);
                    if (child instanceof ImageView) iconView = (ImageView) child;
                    // The two checks are independent, so if a day view has several matching
                    // children, the last of each kind is the one styled.
                    if (child instanceof TextView) txtView = (TextView) child;
                }
                if (iconView != null && txtView != null) {

                    boolean isActive;
                    // With streakDay 3 and today not yet claimed, days 1 and 2 are active. Once
                    // today is claimed, days 1 to 3 are active.
                    if (canClaim) {

                        // today is not claimed yet, so only earlier days are active
                        isActive = (i + 1) < streakDay;

                    } else {

                        // today is already claimed and counts as active
                        isActive = (i + 1) <= streakDay;
                    }
                    if (isActive) {

                        iconView.setImageResource(R.drawable.streak_active);
                        txtView.setTextColor(Color.parseColor("#E64A19"));
                        txtView.setTypeface(null, Typeface.BOLD);

                    } else {

                        iconView.setImageResource(R.drawable.streak_disable);
                        txtView.setTextColor(Color.parseColor("#BBBBBB"));
                        txtView.setTypeface(null, Typeface.NORMAL);

                    }

                }
            }
        }

        // The button is enabled only while today can still be claimed; otherwise it shows the
        // claimed text at half opacity.
        if (canClaim) {
            ((Button) views.btnClaim).setEnabled(true);
            ((Button) views.btnClaim).setText(R.string.claim_button_text);
            ((Button) views.btnClaim).setAlpha(1f);
        } else {
            ((Button) views.btnClaim).setEnabled(false);
            ((Button) views.btnClaim).setText(getString(R.string.claimed));
            ((Button) views.btnClaim).setAlpha(0.5f);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemer.apply(this);
        // Inflated with no parent, so the root's own layout params are not resolved against a
        // container.
        View root = getLayoutInflater().inflate(R.layout.activity_daily_checkin, null, false);

        // look up every required view, remembering the first one that is missing
        CheckinViews binding = null;
        // missingId always holds the ID currently being checked, so the error names the first view
        // that is absent. btn_back, iv_main_illustration and tv_or are required but not kept in
        // the binding.
        int missingId = R.id.btn_back;
        if (ViewFinder.findChildViewById(root, R.id.btn_back) != null) {
            missingId = R.id.btn_claim;
            Button btnClaim = (Button) ViewFinder.findChildViewById(root, R.id.btn_claim);
            if (btnClaim != null) {
                missingId = R.id.iv_main_illustration;
                if (ViewFinder.findChildViewById(root, R.id.iv_main_illustration) != null) {
                    missingId = R.id.ll_reward_1;
                    LinearLayout llReward1 = (LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_reward_1);
                    if (llReward1 != null) {
                        missingId = R.id.ll_reward_2;
                        LinearLayout llReward2 = (LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_reward_2);
                        if (llReward2 != null) {
                            missingId = R.id.ll_streak;
                            LinearLayout llStreak = (LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_streak);
                            if (llStreak != null) {
                                missingId = R.id.toolbar;
                                RelativeLayout toolbar = (RelativeLayout) ViewFinder.findChildViewById(root, R.id.toolbar);
                                if (toolbar != null) {
                                    missingId = R.id.tv_day;
                                    TextView tvDay = (TextView) ViewFinder.findChildViewById(root, R.id.tv_day);
                                    if (tvDay != null) {
                                        missingId = R.id.tv_discount_reward;
                                        TextView tvDiscountReward = (TextView) ViewFinder.findChildViewById(root, R.id.tv_discount_reward);
                                        if (tvDiscountReward != null) {
                                            missingId = R.id.tv_or;
                                            if (ViewFinder.findChildViewById(root, R.id.tv_or) != null) {
                                                binding = new CheckinViews(0);
                                                binding.btnClaim = btnClaim;
                                                binding.llReward1 = llReward1;
                                                binding.llReward2 = llReward2;
                                                binding.llStreak = llStreak;
                                                binding.toolbar = toolbar;
                                                binding.tvDay = tvDay;
                                                binding.tvDiscountReward = tvDiscountReward;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The activity fails before setContentView, so no screen or state is set up.
        if (binding == null) {
            ViewErrors.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            return;
        }
        // The cast requires the layout's root element to be a ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        views = binding;
        setContentView(rootLayout);

        Window window = getWindow();
        WindowInsetsHelper.applyInsets(
                findViewById(android.R.id.content),
                getColor(R.color.light_gray_color),
                true, true);
        // On API 30 and above the window always extends into the display cutout; on API 28 and 29
        // it uses only the short edges. Older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowAttributesHelper.setDisplayCutoutMode(window.getAttributes(),
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowAttributesHelper.setDisplayCutoutMode(window.getAttributes(),
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }

        // Both flags start false, so if reading the settings throws, the settings dialog is shown.
        boolean autoTime = false, autoZone = false;
        try {
            autoTime = Settings.Global.getInt(getContentResolver(),
                    Settings.Global.AUTO_TIME, 0) == 1;
            autoZone = Settings.Global.getInt(getContentResolver(),
                    Settings.Global.AUTO_TIME_ZONE, 0) == 1;
        } catch (Exception ignored) {
        }

        // If either setting is off, onCreate returns before the dates, refreshUi and the click
        // listeners are set. The fields then keep their defaults (streakDay 0, canClaim false).
        if (!autoTime || !autoZone) {
            ThemedContext themed = new ThemedContext(
                    this,
                    R.style.AlertDialogCustom);
            DialogBuilder builder = new DialogBuilder(themed, 0);
            AlertParams params = builder.params;
            params.title = getString(R.string.incorrect_device_time);
            params.message = getString(R.string.device_time_manual);
            params.cancelable = false;
            builder.setPositiveButton(getString(R.string.open_settings), new DialogButtonListener(this, (byte) 0));
            builder.setNegativeButton(getString(R.string.close), new DialogButtonListener(this, (byte) 1));
            builder.show();
            return;
        }

        // Calendar uses the default time zone, so clearing the time fields gives local midnight.
        // The stored value is compared by exact equality against this result and the one for
        // yesterday.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        todayMidnight = cal.getTimeInMillis();

        // add moves the date across month and year ends, so on January 1 this gives December 31 of
        // the previous year.
        cal.add(Calendar.DAY_OF_YEAR, -1);
        yesterdayMidnight = cal.getTimeInMillis();

        // If the preferences are null, both stored values count as 0, so no claim is found and day
        // 1 can be claimed.
        SharedPreferences prefs = Preconditions.getPrefs(this);
        long lastClaimMidnight = prefs != null
                ? prefs.getLong("last_checkin_claim_midnight", 0L)
                : 0L;
        SharedPreferences dayPrefs = Preconditions.getPrefs(this);
        int lastStreakDay = dayPrefs != null
                ? dayPrefs.getInt("last_checkin_claim_day", 0)
                : 0;

        // Worked cases: last claim today on day 4 gives day 4, not claimable. Last claim yesterday
        // on day 4 gives day 5; yesterday on day 7 gives day 1. Any older claim, or none, gives
        // day 1.
        if (lastClaimMidnight == todayMidnight) {
            streakDay = lastStreakDay;
            canClaim = false;
        } else {
            if (lastClaimMidnight == yesterdayMidnight) {
                streakDay = (lastStreakDay >= 7) ? 1 : lastStreakDay + 1;
            } else {
                streakDay = 1;
            }
            canClaim = true;
        }

        // The UI is drawn only once state is final. After that, the toolbar back button gets
        // listener 0 and the claim button gets listener 1.
        refreshUi();

        ((RelativeLayout) views.toolbar).findViewById(R.id.btn_back)
                .setOnClickListener(new CheckinClickListener(this, (byte) 0));
        ((Button) views.btnClaim).setOnClickListener(new CheckinClickListener(this, (byte) 1));
    }

}
