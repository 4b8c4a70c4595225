package com.calroro.w10launcher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneOffset;

import unnamed.DesktopPagerAdapter;
import unnamed.LauncherUtils;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardsRequestTest {

    /**
     * Desktop icons › Spin wheel, then its spin: the rewards service grants the claim, so the slot the wheel stops on is a Premium
     * discount that the premium dialog (start menu › remove ads) applies. A second spin the same day, in this home and in a restarted
     * one, is not offered (the wheel shows the wait that the service's answer gives, to UTC midnight); tapped anyway, it grants
     * nothing and shows the service's refusal.
     */
    @Test
    public void freeSpinIsClaimedFromTheRewardsService() throws Exception {
        server.ContentServer.startOnce();
        SampleApps.install(RuntimeEnvironment.getApplication(), "com.example.first", "First App");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !home.searchableApps.isEmpty());
        HomeScreenView page = ((DesktopPagerAdapter) home.viewPager.getAdapter()).getPage(0);
        page.performLongClick();
        DesktopFolderAndPageTest.row(ShadowDialog.getLatestDialog(), "Desktop icons").performClick();
        SampleApps.settle();
        AlertDialog icons = (AlertDialog) ShadowDialog.getLatestDialog();
        icons.findViewById(R.id.cb_spin_wheel).performClick();
        icons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SampleApps.settle();
        // The premium dialog's one-hour opening offer is over, so it applies the best of the other discounts.
        LauncherUtils.getPrefs(home).edit().putLong("premium_dialog_first_shown", 1L).apply();

        DesktopFolderAndPageTest.tile(page, "Spin wheel").performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        wheel.findViewById(R.id.iv_spin_button).performClick();
        TextView status = wheel.findViewById(R.id.tv_spin_status);
        SampleApps.settleUntil(() -> status.getText().toString().startsWith("You won"));
        int won = Integer.parseInt(status.getText().toString().replaceAll("[^0-9]", ""));
        assertEquals(won, LauncherUtils.getPrefs(home).getInt("spin_wheel_discount", 0));
        wheel.findViewById(R.id.iv_spin_close).performClick();
        home.findViewById(R.id.iv_start).performClick();
        home.findViewById(R.id.iv_remove_ads).performClick();
        assertEquals(won + "% spin discount applied",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_checkin_discount_label)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        for (MainActivity shown : new MainActivity[]{home, again}) {
            DesktopFolderAndPageTest.tile(((DesktopPagerAdapter) shown.viewPager.getAdapter()).getPage(0), "Spin wheel").performClick();
            Dialog next = ShadowDialog.getLatestDialog();
            TextView wait = next.findViewById(R.id.tv_spin_status);
            long seconds = 0;
            for (String part : wait.getText().toString().substring(13).split(":")) {
                seconds = seconds * 60 + Long.parseLong(part);
            }
            long toMidnight = LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond() - System.currentTimeMillis() / 1000;
            assertTrue(wait.getText() + " vs " + toMidnight, Math.abs(toMidnight - seconds) < 30);
            assertFalse(next.findViewById(R.id.iv_spin_button).isEnabled());
            next.findViewById(R.id.iv_spin_button).performClick();
            SampleApps.settleUntil(() -> !next.findViewById(R.id.iv_spin_button).isEnabled() && wait.getText().toString().startsWith("Already"));
            assertEquals("Already claimed today", wait.getText().toString());
            next.findViewById(R.id.iv_spin_close).performClick();
        }
    }
}
