package com.calroro.w10launcher.home;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DesktopPagerAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class DesktopFolderAndPageTest {

    /** Desktop menu › Desktop pages › Add page, then › Delete page with its confirmation: the pager is back to one page at once. */
    @Test
    public void deletedPageLeavesThePager() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        ViewPager pager = home.findViewById(R.id.vp_desktop);
        desktopMenu(pager, "Add page");
        assertEquals(2, pager.getAdapter().getCount());

        desktopMenu(pager, "Delete page");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SampleApps.settleUntil(() -> pager.getAdapter().getCount() == 1);
        assertEquals(1, pager.getAdapter().getCount());
    }

    /** Long-presses an empty spot of the page on show and clicks Desktop pages, then the entry. */
    private static void desktopMenu(ViewPager pager, String entry) throws Exception {
        ((DesktopPagerAdapter) pager.getAdapter()).getPage(pager.getCurrentItem()).performLongClick();
        row(ShadowDialog.getLatestDialog(), "Desktop pages").performClick();
        row(ShadowDialog.getLatestDialog(), entry).performClick();
        SampleApps.settle();
    }

    /** The row of a desktop menu dialog whose label reads text. */
    private static View row(Dialog menu, String text) {
        ViewGroup rows = menu.findViewById(R.id.menu_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = rows.getChildAt(i).findViewById(R.id.tv_label);
            if (label != null && text.equals(label.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
