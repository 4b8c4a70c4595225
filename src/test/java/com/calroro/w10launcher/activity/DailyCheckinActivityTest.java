/*
 * Seeds the preferences with a claim made at yesterday's midnight for streak day 3 and turns on
 * automatic time and time zone. It then opens the check-in screen and clicks claim. The streak
 * must advance to 4, the stored midnight must equal the activity's todayMidnight, and the button
 * must end disabled with the claimed text.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.Button;

import com.protheme.launcher.winx2.launcher.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.Preconditions;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DailyCheckinActivityTest {
    /** With automatic time on, a claim after yesterday's day 3 stores today as day 4 and closes the claim. */
    @Test
    public void claimExtendsTheStreakAndStoresToday() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Both global settings are written before the activity is built, so they are already in
        // place when it sets up.
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME_ZONE, 1);
        SharedPreferences prefs = Preconditions.getPrefs(RuntimeEnvironment.getApplication());
        // Clearing hour, minute, second and millisecond gives today at 00:00:00.000, and
        // subtracting one day gives yesterday's midnight. For example, a run at 15:30 on day N
        // stores 00:00 of day N-1. Adding to DAY_OF_YEAR also rolls back across a year boundary.
        Calendar yesterday = Calendar.getInstance();
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // commit writes synchronously, so both values are stored before the activity reads them.
        prefs.edit().putLong("last_checkin_claim_midnight", yesterday.getTimeInMillis())
                .putInt("last_checkin_claim_day", 3).commit();

        DailyCheckinActivity activity = Robolectric.buildActivity(DailyCheckinActivity.class).setup().get();
        Button claim = activity.findViewById(R.id.btn_claim);
        assertTrue(claim.isEnabled());
        claim.performClick();

        // Yesterday's day 3 plus a claim today makes day 4, an unbroken streak.
        assertEquals(4, prefs.getInt("last_checkin_claim_day", 0));
        assertEquals(activity.todayMidnight, prefs.getLong("last_checkin_claim_midnight", 0L));
        assertFalse(claim.isEnabled());
        assertEquals(activity.getString(R.string.claimed), claim.getText().toString());
    }
}
