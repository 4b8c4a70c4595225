/*
 * Robolectric tests for DailyRewardActivity's claim button, checked through the coin balance,
 * streak count and claim date that o_2 stores. A first claim pays 10 coins, sets the streak to 1
 * and records a date. A streak seeded at day six with yesterday's date pays 200 coins on the next
 * claim and reaches 7.
 */
package com.calroro.w10launcher.activity.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.calroro.w10launcher.util.o_2;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DailyRewardActivityTest {
    /** The first claim pays day one's 10 coins, starts the streak and makes back return RESULT_OK. */
    @Test
    public void firstClaimPaysDayOneAndStartsTheStreak() {
        // No streak or date has been stored, so this claim counts as day one.
        DailyRewardActivity activity = Robolectric.buildActivity(DailyRewardActivity.class).setup().get();
        activity.findViewById(R.id.tv_claim).performClick();

        assertEquals(10, o_2.getCoins(activity));
        assertEquals(1, o_2.getDailyRewardCount(activity));
        assertFalse(o_2.getDailyRewardDate(activity).isEmpty());
        assertEquals("10", ((TextView) activity.findViewById(R.id.tv_coins)).getText().toString());

        // Going back after a claim sets RESULT_OK on the activity.
        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** A streak claimed up to day six yesterday keeps going: today's claim pays day seven's 200 coins. */
    @Test
    public void daySevenPaysAfterDaySixYesterday() {
        Application app = RuntimeEnvironment.getApplication();
        // The date is 86,400,000 ms, or 24 hours, before now, written in the yyyy-MM-dd HH:mm:ss
        // format with US locale.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - 86_400_000L));
        // Both values are stored before the activity is built, so setup already sees a six-day
        // streak.
        o_2.setDailyRewardCount(app, 6);
        o_2.setDailyRewardDate(app, yesterday);
        DailyRewardActivity activity = Robolectric.buildActivity(DailyRewardActivity.class).setup().get();
        activity.findViewById(R.id.tv_claim).performClick();

        // The balance starts at zero, so 200 coins is exactly day seven's payout.
        assertEquals(200, o_2.getCoins(activity));
        assertEquals(7, o_2.getDailyRewardCount(activity));
    }
}
