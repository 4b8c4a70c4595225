package com.calroro.w10launcher.activity.coins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.util.o_2;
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
     * The market list comes from remote config (the stand-in answers its empty default, so the
     * list stays empty); a fresh install heard by the package receiver reloads the stored balance
     * and makes back return RESULT_OK.
     */
    @Test
    public void installRefreshesTheBalanceAndBackReportsIt() throws Exception {
        GetCoinsActivity activity = Robolectric.buildActivity(GetCoinsActivity.class).setup().get();
        SampleApps.settle();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals("", o_2.getMarketResponse(activity));

        o_2.setCoins(activity, 40);
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        SampleApps.settle();
        assertEquals("40", ((TextView) activity.findViewById(R.id.tv_coins)).getText().toString());

        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
