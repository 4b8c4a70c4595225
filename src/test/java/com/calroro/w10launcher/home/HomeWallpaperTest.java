/*
 * Drives the running home through its desktop menu and checks which wallpaper it shows. The first
 * test picks a photo file, then applies a picture, a video and a 3D model from the wallpaper list,
 * then picks another photo. After each step it checks which of the picture, video and 3D views the
 * home shows. The second test pages the wallpaper list and follows its last item to full screen.
 * Both reach the wallpaper screens through background(), which returns the intent the home started
 * for a result. Each screen that intent names is built by hand from it, and answers reach the home
 * through receiveResult on that same intent.
 */
package com.calroro.w10launcher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.calroro.w10launcher.background.FullScreenViewActivity;
import com.calroro.w10launcher.background.WallpapersActivity;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeWallpaperTest {
    /**
     * Set by each test before any helper runs; background() reads it, so the home must be built
     * first.
     */
    private MainActivity home;

    /** Background › Choose photo, then Background › Wallpapers (a picture, a video, a 3D model): the running home shows each. */
    @Test
    public void pickedAndAppliedWallpapersShowOnTheHome() throws Exception {
        server.ContentServer.startOnce();
        SampleApps.install(RuntimeEnvironment.getApplication(), "com.example.first", "First App");
        home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Waits until the installed app reaches the home's searchable list, so the home has
        // finished loading before its menu is used.
        SampleApps.settleUntil(() -> !home.searchableApps.isEmpty());

        ShadowActivity.IntentForResult pick = background("Choose photo");
        // The photo lives in the home's cache directory and is written over later in the test, so
        // the same Uri is reused.
        File photo = new File(home.getCacheDir(), "red.png");
        // A solid 40 by 40 bitmap has the same colour at every pixel, so the centre check holds
        // however the home scales it.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the picker request with a file Uri as the returned data, matched to the request
        // by the intent the home started.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        SampleApps.settleUntil(() -> centre(home) == Color.RED);

        Intent open = background("Wallpapers").intent;
        WallpapersActivity list = Robolectric.buildActivity(WallpapersActivity.class, open).setup().visible().get();
        // The first page holds 20 items; the second test's 24 is these 20 plus 4 more.
        SampleApps.settleUntil(() -> list.wallpapers.size() == 20);
        apply(list);
        // Index 2 is taken as the video tab: the wait below holds only once the first item carries
        // a videoUrl.
        list.tabViews[2].performClick();
        SampleApps.settleUntil(() -> !list.wallpapers.isEmpty() && list.wallpapers.get(0).videoUrl != null);
        apply(list);
        // The home gets CANCELED with no data, so what it shows next must come from what the
        // detail screen applied, not from the returned intent.
        shadowOf(home).receiveResult(open, Activity.RESULT_CANCELED, null);
        // centre returns 0 when no bitmap is shown, so this waits for a bitmap that is no longer
        // the red photo.
        SampleApps.settleUntil(() -> centre(home) != Color.RED && centre(home) != 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.video_wallpaper_view).getVisibility());
        assertEquals(list.wallpapers.get(0).videoUrl, home.videoWallpaperView.videoUrl);

        open = background("Wallpapers").intent;
        WallpapersActivity models = Robolectric.buildActivity(WallpapersActivity.class, open).setup().visible().get();
        // Index 3 is taken as the 3D model tab, as the wait on modelUrl requires.
        models.tabViews[3].performClick();
        SampleApps.settleUntil(() -> !models.wallpapers.isEmpty() && models.wallpapers.get(0).modelUrl != null);
        apply(models);
        shadowOf(home).receiveResult(open, Activity.RESULT_CANCELED, null);
        SampleApps.settle();
        assertEquals(View.GONE, home.findViewById(R.id.video_wallpaper_view).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.threed_wallpaper_view).getVisibility());
        // The 3D view's WebView must have been given HTML that embeds the first model's URL.
        assertTrue(shadowOf(home.threeDWallpaperView.webView).getLastLoadDataWithBaseURL().data
                .contains(models.wallpapers.get(0).modelUrl));

        // A photo picked while the 3D wallpaper is on replaces it.
        pick = background("Choose photo");
        // The same bitmap is recoloured and written over the same file, so only a fresh read of
        // that Uri can show green.
        red.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        SampleApps.settleUntil(() -> centre(home) == Color.GREEN);
        // Picking a photo hides both the 3D and the video view, leaving the picture view.
        assertEquals(View.GONE, home.findViewById(R.id.threed_wallpaper_view).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.video_wallpaper_view).getVisibility());
    }

    /** Background › Wallpapers: scrolling to the end loads the second page; its last picture opens in full screen from the detail. */
    @Test
    public void wallpaperListPagesAndOpensFullScreen() throws Exception {
        server.ContentServer.startOnce();
        home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        WallpapersActivity list = Robolectric.buildActivity(WallpapersActivity.class, background("Wallpapers").intent).setup().visible().get();
        SampleApps.settleUntil(() -> list.wallpapers.size() == 20);
        // A RecyclerView creates item views only after measure and layout; this gives it a 480 by
        // 800 frame so it has rows to scroll and click.
        list.wallpapersRecyclerView.measure(0, 0);
        list.wallpapersRecyclerView.layout(0, 0, 480, 800);
        // An oversized scroll reaches the end of the list, which the wait below expects to load
        // the second page.
        list.wallpapersRecyclerView.scrollBy(0, 100000);
        SampleApps.settleUntil(() -> list.wallpapers.size() > 20);
        assertEquals(24, list.wallpapersRecyclerView.getAdapter().getItemCount());

        // Scrolls again so the newly added last item, position 23, is laid out and has a view
        // holder to click.
        list.wallpapersRecyclerView.scrollBy(0, 100000);
        list.wallpapersRecyclerView.findViewHolderForAdapterPosition(23).itemView.performClick();
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().visible().get();
        detail.previewView.performClick();
        Intent full = shadowOf(detail).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), full.getComponent().getClassName());
        // The full-screen intent carries the last item's image name as an extra.
        assertEquals("sunrise.png", full.getStringExtra("image_name"));
    }

    /** Desktop menu › Background › row; returns the screen it starts. */
    private ShadowActivity.IntentForResult background(String row) throws Exception {
        // A long click on the first desktop page opens the menu dialog; each click below searches
        // the newest dialog.
        home.pagerAdapter.getPage(0).performLongClick();
        SampleApps.settle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.menu_container), "Background");
        SampleApps.settle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.menu_container), row);
        // Returns the intent together with its request code, which receiveResult needs to route an
        // answer back to the home.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    /** Clicks the menu row showing label (its clickable parent). */
    private static void click(View root, String label) {
        // Only an exact text match counts.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            View row = root;
            // The label itself usually has no listener, so this climbs to the nearest ancestor
            // that has one and clicks that row.
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
        }
        // The search goes on after a match, so every view bearing the label is clicked, depth
        // first.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            click(((ViewGroup) root).getChildAt(i), label);
        }
    }

    /** Taps the list's first wallpaper and applies it in the detail screen. */
    private static void apply(WallpapersActivity list) throws Exception {
        // Without measure and layout the list has no item views and the view holder lookup finds
        // nothing.
        list.wallpapersRecyclerView.measure(0, 0);
        list.wallpapersRecyclerView.layout(0, 0, 480, 800);
        list.wallpapersRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, started).setup().visible().get();
        detail.applyButton.performClick();
        // Waits until the detail screen finishes, which the apply button triggers once the
        // wallpaper is applied.
        SampleApps.settleUntil(detail::isFinishing);
    }

    /** The colour at the centre of the home's wallpaper picture. */
    public static int centre(MainActivity home) {
        // Returns 0 for any other drawable or none; callers treat 0 as no picture shown.
        if (!(home.wallpaperView.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap shown = ((BitmapDrawable) home.wallpaperView.getDrawable()).getBitmap();
        // For a 40 by 40 bitmap this reads the pixel at (20, 20).
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }
}
