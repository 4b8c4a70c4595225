/*
 * Loads the wallpaper store against the local content server. It checks the first page of 20 stock
 * wallpapers and the four category chips, with All first. Tapping the Nature chip must narrow the
 * list to three Nature items. Tapping the first remaining item must start WallpaperDetailActivity
 * with that item as JSON and the stock flag set.
 */
package com.calroro.w10launcher.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.calroro.w10launcher.model.WallpaperItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WallpapersActivityTest {
    /** The store lists the stock wallpapers' first page and their categories; a category chip filters the list, a tap opens the detail screen. */
    @Test
    public void listsWallpapersFiltersByCategoryAndOpensOne() throws Exception {
        server.ContentServer.startOnce();
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class).setup().visible().get();
        // The activity's list fields are read directly. settleUntil gets the same sizes the
        // asserts below check.
        SampleApps.settleUntil(() -> activity.wallpapers.size() == 20 && activity.categories.size() == 4);

        assertEquals(20, activity.wallpapers.size());
        assertEquals(Arrays.asList("All", "Nature", "Landscape", "City"), activity.categories);

        // Chip position 1 is Nature, because position 0 is All.
        activity.categoriesList.findViewHolderForAdapterPosition(1).itemView.performClick();
        SampleApps.settleUntil(() -> activity.wallpapers.size() == 3);
        assertEquals("Nature", activity.currentCategory);
        assertEquals(3, activity.wallpapers.size());
        for (WallpaperItem item : activity.wallpapers) {
            assertEquals("Nature", item.category);
        }

        // The grid is measured and laid out by hand at 480 by 800 px, so a view holder exists at
        // position 0 to click.
        activity.wallpapersRecyclerView.measure(0, 0);
        activity.wallpapersRecyclerView.layout(0, 0, 480, 800);
        activity.wallpapersRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), started.getComponent().getClassName());
        // The JSON extra must carry the id stock-1 of the first Nature item.
        assertTrue(started.getStringExtra("item_json").contains("\"stock-1\""));
        assertTrue(started.getBooleanExtra("is_stock", false));
    }
}
