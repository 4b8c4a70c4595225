/*
 * Starts the store directly with the content server running and waits until the categories answer
 * is stored in categories_prefs. It then checks that the pager is on tab 0 and that the themes
 * fragment's ListView shows the four categories from the server.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.calroro.w10launcher.SampleApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.CategoryFragment;
import unnamed.ThemesPagerAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ThemesNewActivityTest {
    /** The store opens on the themes tab and shows the theme categories that the server sends. */
    @Test
    public void showsTheCategoriesFromTheServerOnTheThemesTab() throws Exception {
        server.ContentServer.startOnce();
        ThemesNewActivity activity = Robolectric.buildActivity(ThemesNewActivity.class).setup().visible().get();
        // The stored categories_data key marks the end of the fetch; the extra settle lets the
        // list pick up the new data.
        SampleApps.settleUntil(() -> activity.getSharedPreferences("categories_prefs", 0).contains("categories_data"));
        SampleApps.settle();

        assertEquals(0, activity.viewPager.getCurrentItem());
        CategoryFragment themes = (CategoryFragment) ((ThemesPagerAdapter) activity.viewPager.getAdapter()).getFragment(0);
        ListView list = themes.listView;
        // Four categories are expected, with All at index 0 and Colorful at index 3.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("All", list.getAdapter().getItem(0));
        assertEquals("Colorful", list.getAdapter().getItem(3));
        // The answer is kept for the next start.
        assertEquals(true, activity.getSharedPreferences("categories_prefs", 0).getString("categories_data", "").contains("Colorful"));
    }
}
