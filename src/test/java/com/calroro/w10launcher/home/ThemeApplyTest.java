/*
 * Checks that applying a free theme redraws a desktop tile's icon in the running home. The sample
 * app is dragged from the start menu onto page 0, and its tile's iconBitmap is saved. A
 * ThemeDetailActivity built from an item JSON then gets its apply button pressed twice. The tile's
 * new iconBitmap must differ from the saved one in pixels.
 */
package com.calroro.w10launcher.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppTileLabel;
import unnamed.DesktopPagerAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeApplyTest {
    /** A free theme downloaded and applied while the home runs: the desktop icon of the app it themes changes at once. */
    @Test
    public void appliedThemeChangesTheDesktopIconsAtOnce() throws Exception {
        server.ContentServer.startOnce();
        SampleApps.install(RuntimeEnvironment.getApplication(), "com.example.sample", "Sample App");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Exactly one app must be listed, so the start menu row taken below can only be Sample
        // App's.
        SampleApps.settleUntil(() -> home.searchableApps.size() == 1);
        HomeScreenView page = ((DesktopPagerAdapter) ((ViewPager) home.findViewById(R.id.vp_desktop)).getAdapter()).getPage(0);
        home.findViewById(R.id.iv_start).performClick();
        SampleApps.settle();
        RecyclerView list = home.findViewById(R.id.rv_start_menu);
        // Drops the start menu row at adapter position 1 halfway across the page; the tile lookup
        // after it relies on that row being Sample App.
        DesktopFolderAndPageTest.drag(home, list.findViewHolderForAdapterPosition(1).itemView, page, 0.5f);
        Bitmap before = ((AppTileLabel) DesktopFolderAndPageTest.tile(page, "Sample App")).iconBitmap;
        assertNotNull(before);

        // The JSON the detail screen receives in the item_json extra: an unpaid theme with a
        // single icon pack and its zip address.
        String item = "{\"id\":\"theme-ocean\",\"name\":\"Ocean\",\"isPaid\":false,\"iconPack\":{\"id\":\"ocean\","
                + "\"iconPackUrl\":\"https://api.content-hub.example/files/theme-ocean.zip\",\"updatedAt\":\"2024-01-01\"}}";
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent(home, ThemeDetailActivity.class).putExtra("item_json", item)).setup().visible().get();
        // The first press starts the icon pack's fetch; the button turning to the apply string
        // means that step is done, so the second press applies rather than repeats it.
        detail.applyButton.performClick();
        SampleApps.settleUntil(() -> detail.getString(R.string.apply).equals(detail.applyButton.getText().toString()));
        detail.applyButton.performClick();
        SampleApps.settleUntil(detail::isFinishing);
        // Runs work still queued after the detail finishes, so the home's redraw lands before the
        // tile is read again.
        SampleApps.settle();

        Bitmap after = ((AppTileLabel) DesktopFolderAndPageTest.tile(page, "Sample App")).iconBitmap;
        assertNotNull(after);
        // sameAs compares size and every pixel, so the tile must show a truly different bitmap,
        // not just a new object.
        assertFalse(before.sameAs(after));
    }
}
