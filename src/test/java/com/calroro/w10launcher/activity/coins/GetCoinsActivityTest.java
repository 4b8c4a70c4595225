/*
 * Drives the coins market end to end under Robolectric. It builds DailyBonusActivity, clicks one
 * reward tile and passes the Intent that click started to a new GetCoinsActivity, so the market
 * opens the way the bonus screen opens it. It then checks the offer names in order, installs one
 * offered package and broadcasts the package-added event, and expects both the coin label and the
 * back result to show the reward.
 */
package com.calroro.w10launcher.activity.coins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.SampleApps;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GetCoinsActivityTest {
    /**
     * The Get coins tile of the daily bonus screen opens the market, which lists the offers of the
     * remote config's appMarket4 (stubs/server/data/remote-config.json); installing an offered app
     * adds its coins and makes back return RESULT_OK.
     */
    @Test
    public void getCoinsListsTheConfiguredOffersAndAnInstallEarnsItsCoins() throws Exception {
        DailyBonusActivity bonus = Robolectric.buildActivity(DailyBonusActivity.class).setup().get();
        RecyclerView tiles = bonus.findViewById(R.id.rv_rewards);
        // Position 3 is the fourth tile. findViewHolderForAdapterPosition returns null for an item
        // that is not bound, so the activity must be fully set up first.
        tiles.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = shadowOf(bonus).getNextStartedActivity();
        GetCoinsActivity activity = Robolectric.buildActivity(GetCoinsActivity.class, started).setup().visible().get();
        SampleApps.settle();

        RecyclerView offers = activity.findViewById(R.id.recycler);
        assertEquals(3, offers.getAdapter().getItemCount());
        String[] names = {"Mail Plus", "Music Box", "Notes Pad"};
        for (int i = 0; i < names.length; i++) {
            TextView name = offers.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name);
            assertEquals(names[i], name.getText().toString());
        }

        SampleApps.install(activity, "com.example.music", "Music Box");
        // Installing alone is not enough. The activity also gets the system's ACTION_PACKAGE_ADDED
        // broadcast with a package: URI, so a receiver registered for package additions can react.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.music")));
        SampleApps.settle();
        assertEquals("30", ((TextView) activity.findViewById(R.id.tv_coins)).getText().toString());
        activity.onBackPressed();
        // After coins are earned, back must report RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
