/*
 * Checks the rewards hub. It shows the coin balance, 0 at the start, and four reward tiles. The
 * tile at position 1 starts LuckyWheelActivity for a result with request code 51. The test changes
 * the balance to 20 before it delivers RESULT_OK, so the balance label reading 20 shows that the
 * hub reads the balance again when the result arrives.
 */
package com.calroro.w10launcher.activity.coins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.util.o_2;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DailyBonusActivityTest {
    /** The hub shows the balance and four reward tiles; the wheel tile opens the wheel for code 51, whose OK result refreshes the balance. */
    @Test
    public void wheelTileOpensTheWheelAndItsResultRefreshesTheBalance() {
        DailyBonusActivity activity = Robolectric.buildActivity(DailyBonusActivity.class).setup().get();
        TextView coins = activity.findViewById(R.id.tv_coins);
        assertEquals("0", coins.getText().toString());
        RecyclerView tiles = activity.findViewById(R.id.rv_rewards);
        // The hub lists four reward tiles, and the wheel is the one at position 1.
        assertEquals(4, tiles.getAdapter().getItemCount());

        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LuckyWheelActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(51, started.requestCode);

        // The balance is changed before the result is delivered, so only a refresh on the result
        // can make the label show 20.
        o_2.setCoins(activity, 20);
        // The result is delivered for the recorded intent, which ties it to request code 51.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals("20", coins.getText().toString());
    }
}
