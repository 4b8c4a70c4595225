/*
 * Runs the theme detail screen with server.ContentServer started first. The theme arrives as a
 * JSON extra. The first press of the apply button downloads the icon pack to theme_packs/ocean.zip
 * and turns the button to Apply. The second press unpacks the pack into theme_packs/ocean, stores
 * the theme colour as the taskbar colour and the wallpaper path, and finishes with RESULT_OK.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calroro.w10launcher.SampleApps;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import unnamed.LauncherUtils;
import unnamed.TileUtils;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ThemeDetailActivityTest {
    /** A free theme is downloaded from the store, then applied: its icon pack and colours become the launcher's. */
    @Test
    public void downloadsAndAppliesAFreeTheme() throws Exception {
        server.ContentServer.startOnce();
        // The icon pack's id, ocean, names both the downloaded file, ocean.zip, and the folder it
        // is unpacked into, ocean/. themeColor is expected back unchanged as the taskbar colour.
        String item = "{\"id\":\"theme-ocean\",\"name\":\"Ocean\",\"isPaid\":false,\"downloadCount\":12,\"themeColor\":\"#FF0D47A1\","
                + "\"wallpaperUrl\":\"https://wallpapers.example/images/ocean.png\","
                + "\"iconPack\":{\"id\":\"ocean\",\"iconPackUrl\":\"https://api.content-hub.example/files/theme-ocean.zip\","
                + "\"updatedAt\":\"2024-01-01\",\"iconPackSize\":382}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class)
                .putExtra("item_json", item).putExtra("position", 0);
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().visible().get();
        // Before anything is fetched, the button reads Download.
        assertEquals(activity.getString(R.string.download), activity.applyButton.getText().toString());

        activity.applyButton.performClick();
        // The download runs in the background; the button reading Apply marks its end.
        SampleApps.settleUntil(() -> activity.getString(R.string.apply).equals(activity.applyButton.getText().toString()));
        assertTrue(new File(activity.getExternalFilesDir("theme_packs"), "ocean.zip").isFile());
        assertEquals(activity.getString(R.string.apply), activity.applyButton.getText().toString());

        activity.applyButton.performClick();
        // Applying is also asynchronous, so the test waits until the activity finishes itself.
        SampleApps.settleUntil(activity::isFinishing);
        assertEquals("ocean", activity.getSharedPreferences("theme_prefs", 0).getString("applied_local_icon_pack_id", ""));
        assertTrue(new File(activity.getExternalFilesDir("theme_packs"), "ocean/sample_icon.png").isFile());
        assertEquals("#FF0D47A1", TileUtils.getSharedPrefs(activity).getString("taskbar_color", ""));
        // The theme's wallpaper is stored as launcher_wallpaper.png in the app's files directory,
        // and that path is saved.
        assertEquals(new File(activity.getFilesDir(), "launcher_wallpaper.png").getAbsolutePath(),
                LauncherUtils.getPrefs(activity).getString("wallpaper_path", ""));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
