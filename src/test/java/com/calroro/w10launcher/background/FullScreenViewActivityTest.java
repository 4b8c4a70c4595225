/*
 * A Robolectric test of the full-screen wallpaper viewer. It loads a named image and sets it as
 * the launcher wallpaper through the confirmation dialog. It then checks that sharing a second
 * image leaves the saved wallpaper file unchanged.
 */
package com.calroro.w10launcher.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.calroro.w10launcher.SampleApps;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import unnamed.LauncherUtils;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullScreenViewActivityTest {
    /**
     * The named wallpaper loads in full; "Set wallpaper" and OK save it and make it the launcher's
     * wallpaper, which sharing another wallpaper afterwards leaves as it is.
     */
    @Test
    public void loadsTheImageAndSetsItAsTheLauncherWallpaper() throws Exception {
        server.ContentServer.startOnce();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenViewActivity.class)
                .putExtra("image_name", "sunrise.png");
        FullScreenViewActivity activity = Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().visible().get();
        // Loading finishes after setup, so the test waits until the Set wallpaper control is
        // visible before using it.
        SampleApps.settleUntil(() -> activity.findViewById(R.id.llSetWallpaper).getVisibility() == View.VISIBLE);

        View set = activity.findViewById(R.id.llSetWallpaper);
        assertEquals(View.VISIBLE, set.getVisibility());
        set.performClick();
        // The click opens a confirmation dialog; its positive button goes ahead with the save.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The test waits for both the file write and the wallpaper_path preference, because either
        // one may finish before the other.
        SampleApps.settleUntil(() -> new File(activity.getFilesDir(), "unsent/Wallpaper.jpg").length() > 0
                && !LauncherUtils.getPrefs(activity).getString("wallpaper_path", "").isEmpty());

        File saved = new File(activity.getFilesDir(), "unsent/Wallpaper.jpg");
        assertTrue(saved.length() > 0);
        assertEquals(saved.getAbsolutePath(), LauncherUtils.getPrefs(activity).getString("wallpaper_path", ""));

        // The wallpaper's bytes are kept before a second viewer shares its image; that viewer is
        // built from a copy of the intent that names ocean.png.
        byte[] wallpaper = Files.readAllBytes(saved.toPath());
        FullScreenViewActivity other = Robolectric.buildActivity(FullScreenViewActivity.class,
                new Intent(intent).putExtra("image_name", "ocean.png")).setup().visible().get();
        SampleApps.settleUntil(() -> other.findViewById(R.id.llShare).getVisibility() == View.VISIBLE);
        other.findViewById(R.id.llShare).performClick();
        // Waiting for Shared.jpg makes sure the share has written its file before the wallpaper
        // bytes are compared.
        SampleApps.settleUntil(() -> new File(other.getFilesDir(), "unsent/Shared.jpg").exists());
        assertArrayEquals(wallpaper, Files.readAllBytes(saved.toPath()));
    }
}
