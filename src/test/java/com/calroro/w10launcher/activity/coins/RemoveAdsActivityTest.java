/*
 * Seeds a coin balance of 50, opens the remove-ads screen and taps Redeem on the first offer. It
 * expects a refusal toast and no change to the balance or the ad state.
 */
package com.calroro.w10launcher.activity.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.util.o_2;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RemoveAdsActivityTest {
    /** The three ad-free offers are listed; redeeming the 100-coin day with 50 coins is refused and changes nothing. */
    @Test
    public void redeemIsRefusedWithoutEnoughCoins() {
        // The balance is written through the application context before the activity is built, so
        // the screen finds 50 on its first load.
        o_2.setCoins(RuntimeEnvironment.getApplication(), 50);
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        RecyclerView offers = activity.findViewById(R.id.rv_remove_ads);
        assertEquals(3, offers.getAdapter().getItemCount());

        // Position 0 is the 100-coin offer, which costs more than the 50 seeded.
        offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_redeem).performClick();

        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
        assertEquals(50, o_2.getCoins(activity));
        assertTrue(o_2.getIsAdEnabled(activity));
    }
}
