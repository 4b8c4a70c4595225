/*
 * Spins the lucky wheel once. It checks that the spin date is saved as soon as Spin is clicked.
 * After the animation time passes, the outcome must be either coins shown in the header label or
 * ads turned off.
 */
package com.calroro.w10launcher.activity.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.calroro.w10launcher.util.o_2;
import com.protheme.launcher.winx2.launcher.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LuckyWheelActivityTest {
    /** A spin stores today's date and pays the prize it stops on: coins (back returns RESULT_OK) or an ad-free period. */
    @Test
    public void spinStoresTheDayAndPaysThePrize() {
        LuckyWheelActivity activity = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        activity.findViewById(R.id.tv_spin).performClick();
        assertFalse(o_2.getWheelSpinDate(activity).isEmpty());
        // Six simulated seconds on the main looper let work posted with delays up to that time
        // run, so the prize is read only after the spin has settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        int coins = o_2.getCoins(activity);
        assertEquals(String.valueOf(coins), ((TextView) activity.findViewById(R.id.tv_coins)).getText().toString());
        activity.findViewById(R.id.iv_back).performClick();
        // Zero coins means the wheel landed on the ad-free prize. Any positive balance must be one
        // of the six coin prizes.
        if (coins > 0) {
            assertTrue(Arrays.asList(10, 20, 50, 100, 5, 30).contains(coins));
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        } else {
            assertFalse(o_2.getIsAdEnabled(activity));
        }
    }
}
