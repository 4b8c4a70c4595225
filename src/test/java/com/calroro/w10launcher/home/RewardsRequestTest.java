package com.calroro.w10launcher.home;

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

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardsRequestTest {

    /** Desktop icons › Spin wheel, then its spin: the rewards service takes the claim, and the wheel, opened again, shows the wait that its answer gives (to UTC midnight) for the next free spin. */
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

        DesktopFolderAndPageTest.tile(page, "Spin wheel").performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        wheel.findViewById(R.id.iv_spin_button).performClick();
        TextView status = wheel.findViewById(R.id.tv_spin_status);
        SampleApps.settleUntil(() -> status.getText().toString().startsWith("You won"));
        SampleApps.settle();
        wheel.findViewById(R.id.iv_spin_close).performClick();
        DesktopFolderAndPageTest.tile(page, "Spin wheel").performClick();
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_spin_status)).getText().toString();

        long seconds = 0;
        for (String part : shown.substring(13).split(":")) {
            seconds = seconds * 60 + Long.parseLong(part);
        }
        long toMidnight = LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay(ZoneOffset.UTC).toEpochSecond() - System.currentTimeMillis() / 1000;
        assertTrue(shown + " vs " + toMidnight, Math.abs(toMidnight - seconds) < 30);
    }
}
