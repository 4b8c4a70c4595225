/*
 * Checks the task view's recent-app list on the home screen. Two desktop tiles are opened in turn,
 * and the list must then hold both, the later one first. A fresh MainActivity must restore the
 * same two entries from storage without launching anything, and Clear all must empty the list.
 * Home setup and tile lookup come from DesktopFolderAndPageTest, and the waits poll adapter counts
 * that are reached only after queued work runs.
 */
package com.calroro.w10launcher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


import unnamed.DesktopPagerAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class TaskViewTest {

    /** Two apps carried from the start menu to the desktop and opened there are listed in the task view, the last one first, and again at the next start, where Clear all empties the list. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appsOpenedFromTheDesktopShowInTheTaskView() throws Exception {
        // Returns a home whose first desktop page already holds tiles for First App and Second
        // App.
        MainActivity home = DesktopFolderAndPageTest.homeWithTwoAppsOnTheDesktop();
        HomeScreenView page = ((DesktopPagerAdapter) ((ViewPager) home.findViewById(R.id.vp_desktop)).getAdapter()).getPage(0);
        for (String title : new String[] {"First App", "Second App"}) {
            DesktopFolderAndPageTest.tile(page, title).performClick();
            SampleApps.settle();
            // The expected package comes from the title's first word: "First App" gives
            // com.example.first, "Second App" gives com.example.second.
            assertEquals("com.example." + title.split(" ")[0].toLowerCase(),
                    shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        }

        home.findViewById(R.id.iv_task_view).performClick();
        RecyclerView recent = home.findViewById(R.id.rv_recent_apps);
        // The adapter can still be null when the panel is opened, hence the null check before
        // counting.
        SampleApps.settleUntil(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_task_panel).getVisibility());
        assertEquals(2, recent.getAdapter().getItemCount());
        // Second App was opened last, so it heads the list.
        assertEquals("Second App", ((unnamed.RecentAppEntity) home.recentApps.get(0)).label);

        // The next start shows the stored list and opens no app by itself.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // This is a new activity instance, so its two entries can only come from what the first
        // home stored.
        RecyclerView list = again.findViewById(R.id.rv_recent_apps);
        SampleApps.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // Null means the restart started no activity by itself.
        assertNull(shadowOf(again).getNextStartedActivity());

        again.findViewById(R.id.iv_task_view).performClick();
        again.findViewById(R.id.tv_clear_all_recent_apps).performClick();
        // Clear all applies through queued work, so the count is polled before the assertion.
        SampleApps.settleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
