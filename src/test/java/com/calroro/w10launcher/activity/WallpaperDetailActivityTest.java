/*
 * Applies a stock wallpaper item passed as JSON with is_stock set to true. After Apply the test
 * waits for the activity to finish and then checks four results: the system wallpaper bitmap in
 * the WallpaperManager shadow, the copy in launcher_wallpaper.png with its saved path, the item id
 * under Wallpapers in applied_items, and a RESULT_OK intent carrying wallpaper_id.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;

import com.calroro.w10launcher.SampleApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import unnamed.LauncherUtils;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WallpaperDetailActivityTest {
    /** Apply downloads the picture, sets it as the wallpaper, remembers it and returns the item to the list. */
    @Test
    public void appliesThePictureAndReturnsTheItem() throws Exception {
        server.ContentServer.startOnce();
        String item = "{\"id\":\"stock-1\",\"title\":\"Sunrise\",\"category\":\"Nature\","
                + "\"imageUrl\":\"https://wallpapers.example/images/sunrise.png\",\"fileSize\":203,\"downloadCount\":1520}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class)
                .putExtra("item_json", item).putExtra("is_stock", true);
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().visible().get();
        // The title shown comes from the JSON's title field.
        assertEquals("Sunrise", activity.titleView.getText().toString());

        activity.applyButton.performClick();
        // The download and apply run in the background; finishing marks their end.
        SampleApps.settleUntil(activity::isFinishing);

        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        File wallpaper = new File(activity.getFilesDir(), "launcher_wallpaper.png");
        // A non-zero length shows that picture bytes were written to the copy.
        assertTrue(wallpaper.length() > 0);
        assertEquals(wallpaper.getAbsolutePath(), LauncherUtils.getPrefs(activity).getString("wallpaper_path", ""));
        // The applied item's id is recorded under the Wallpapers key of applied_items.
        assertTrue(activity.getSharedPreferences("applied_items", 0).getString("Wallpapers", "").contains("stock-1"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The caller gets the item's id, stock-1, back as wallpaper_id.
        assertEquals("stock-1", shadowOf(activity).getResultIntent().getStringExtra("wallpaper_id"));
    }
}
