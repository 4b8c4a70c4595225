/*
 * Robolectric tests for the theme store, which is opened from the home's desktop long-click menu
 * through Personalize and then Themes. openStore starts server.ContentServer, builds the home,
 * follows those menu rows and builds ThemesNewActivity from the intent the home started. Each test
 * then switches tabs with a nav button and takes the tab's fragment from ThemesPagerAdapter by
 * index: 0 themes, 1 wallpapers, 2 ringtones, 3 fonts, 4 stickers and 5 profile. It waits for the
 * tab's list to reach the item count it expects and then checks intents, shared preferences, saved
 * files and toasts. Downloaded files are compared by length with the files under
 * stubs/server/data/files.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.background.WallpapersActivity;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.calroro.w10launcher.home.DesktopFolderAndPageTest;

import unnamed.CategoryFragment;
import unnamed.DesktopPagerAdapter;
import unnamed.ProfileFragment;
import unnamed.ThemesPagerAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ThemeStoreTest {
    /** Desktop menu › Personalize › Themes lists the server's themes, a page more on scroll; a tap opens the theme's detail. */
    @Test
    public void themesTabListsThemesAndOpensOne() throws Exception {
        ThemesNewActivity store = openStore();
        CategoryFragment themes = (CategoryFragment) ((ThemesPagerAdapter) store.viewPager.getAdapter()).getFragment(0);
        RecyclerView list = themes.itemsView;
        // The first load gives 20 themes, with Ocean at position 0.
        SampleApps.settleUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("Ocean", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_theme_name)).getText().toString());

        // Scrolling far past the end brings in more themes, raising the count from 20 to 25.
        list.scrollBy(0, 100000);
        SampleApps.settleUntil(() -> list.getAdapter().getItemCount() == 25);
        list.scrollToPosition(0);
        SampleApps.settle();
        // Position 1 is the theme whose JSON carries id theme-midnight, and its position goes
        // along as the position extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(store).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("position", -1));
        assertTrue(detail.getStringExtra("item_json").contains("\"id\":\"theme-midnight\""));
    }

    /** Personalize › Themes › Fonts lists the font store's fonts; Apply downloads one and makes it the applied font. */
    @Test
    public void fontsTabListsFontsAndAppliesOne() throws Exception {
        ThemesNewActivity store = openStore();
        store.findViewById(R.id.nav_fonts).performClick();
        SampleApps.settle();
        RecyclerView list = ((CategoryFragment) ((ThemesPagerAdapter) store.viewPager.getAdapter()).getFragment(3)).itemsView;
        SampleApps.settleUntil(() -> list.getAdapter().getItemCount() == 4);
        // Measuring and laying the list out at 480 by 2000 gives row 0 a view holder that
        // findViewHolderForAdapterPosition can return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Clock Digits", ((TextView) row.findViewById(R.id.tv_font_name)).getText().toString());
        row.findViewById(R.id.btn_apply_font).performClick();
        SharedPreferences prefs = store.getSharedPreferences("theme_prefs", 0);
        // Applying a font stores its id, font-1, and its file path in theme_prefs. The wait ends
        // once that id appears.
        SampleApps.settleUntil(() -> "font-1".equals(prefs.getString("applied_font_id", null)));
        File font = new File(prefs.getString("applied_font_path", ""));
        assertEquals("font-1.ttf", font.getName());
        // The saved font-1.ttf must have the same length as the server's clock.ttf, so the whole
        // file was written.
        assertEquals(new File("stubs/server/data/files/clock.ttf").length(), font.length());
        // A second layout rebinds row 0, so the button shows the applied string rather than its
        // earlier text.
        list.layout(0, 0, 480, 2000);
        TextView button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_apply_font);
        assertEquals(store.getString(R.string.applied), button.getText().toString());
    }

    /** Opens the store from the home: desktop menu › Personalize › Themes. */
    private static ThemesNewActivity openStore() throws Exception {
        // The content server is started before the home, because the store tabs load their lists
        // from it.
        server.ContentServer.startOnce();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        ViewPager pager = home.findViewById(R.id.vp_desktop);
        ((DesktopPagerAdapter) pager.getAdapter()).getPage(pager.getCurrentItem()).performLongClick();
        DesktopFolderAndPageTest.row(ShadowDialog.getLatestDialog(), "Personalize").performClick();
        DesktopFolderAndPageTest.row(ShadowDialog.getLatestDialog(), "Themes").performClick();
        // The store is only reachable through the intent the home starts, which is captured and
        // then built as an activity.
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ThemesNewActivity.class, started).setup().visible().get();
    }

    /** Personalize › Themes › Wallpapers: a tap on Nature, then on City, opens the wallpaper list on that category. */
    @Test
    public void wallpapersTabOpensTheWallpaperListOnACategory() throws Exception {
        ThemesNewActivity store = openStore();
        store.findViewById(R.id.nav_wallpapers).performClick();
        SampleApps.settle();
        ListView categories = ((CategoryFragment) ((ThemesPagerAdapter) store.viewPager.getAdapter()).getFragment(1)).listView;
        for (String category : new String[]{"Nature", "City"}) {
            // Positions are looked up by label in the ArrayAdapter, so the order of the categories
            // does not matter.
            int position = ((ArrayAdapter<String>) categories.getAdapter()).getPosition(category);
            categories.performItemClick(null, position, position);
            Intent started = shadowOf(store).getNextStartedActivity();
            assertEquals(WallpapersActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(category, started.getStringExtra("category"));
            // Each category's intent is built into its own WallpapersActivity, and its first
            // wallpaper must belong to that category.
            WallpapersActivity list = Robolectric.buildActivity(WallpapersActivity.class, started).setup().visible().get();
            SampleApps.settleUntil(() -> !list.wallpapers.isEmpty());
            assertEquals(category, list.wallpapers.get(0).category);
        }
    }

    /** Themes Ocean, then Sunrise, applied from the themes tab show in Profile › Theme, newest first. */
    @Test
    public void appliedThemesShowInProfileNewestFirst() throws Exception {
        ThemesNewActivity store = openStore();
        RecyclerView list = ((CategoryFragment) ((ThemesPagerAdapter) store.viewPager.getAdapter()).getFragment(0)).itemsView;
        SampleApps.settleUntil(() -> list.getAdapter().getItemCount() == 20);
        // Positions 0 and 2 are Ocean and Sunrise, applied in that order so that Sunrise is the
        // newer one.
        for (int position : new int[]{0, 2}) {
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, shadowOf(store).getNextStartedActivity()).setup().visible().get();
            detail.applyButton.performClick();
            // The first click must be followed by waiting until the button reads the apply string;
            // only the second click finishes the detail activity.
            SampleApps.settleUntil(() -> detail.getString(R.string.apply).equals(detail.applyButton.getText().toString()));
            detail.applyButton.performClick();
            SampleApps.settleUntil(detail::isFinishing);
        }
        store.findViewById(R.id.nav_profile).performClick();
        SampleApps.settle();
        RecyclerView applied = ((ProfileFragment) ((ThemesPagerAdapter) store.viewPager.getAdapter()).getFragment(5)).recyclerView;
        // The profile list holds the two applied themes, with the latest, Sunrise, at position 0.
        assertEquals(2, applied.getAdapter().getItemCount());
        assertEquals("Sunrise", ((TextView) applied.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_theme_name)).getText().toString());
        assertEquals("Ocean", ((TextView) applied.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_theme_name)).getText().toString());
    }

    /** Personalize › Themes › Stickers lists the server's stickers; a download saves stickerId.png and shows the tick, a second tap says it is saved. */
    @Test
    public void stickersTabListsStickersAndSavesOne() throws Exception {
        ThemesNewActivity store = openStore();
        store.findViewById(R.id.nav_stickers).performClick();
        SampleApps.settle();
        // The stickers tab is read through the fragment's contentView, cast to RecyclerView.
        RecyclerView list = (RecyclerView) ((ThemesPagerAdapter) store.viewPager.getAdapter()).getFragment(4).contentView;
        SampleApps.settleUntil(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_download_sticker).performClick();
        // The wait ends only on the sticker_saved toast, which is raised once the download is
        // done.
        SampleApps.settleUntil(() -> store.getString(R.string.sticker_saved).equals(ShadowToast.getTextOfLatestToast()));
        // The file is named after the sticker id and saved under stickers in the external files
        // directory.
        File saved = new File(store.getExternalFilesDir(null), "stickers/sticker-star.png");
        assertEquals(new File("stubs/server/data/files/sticker-star.png").length(), saved.length());
        list.layout(0, 0, 480, 2000);
        ImageView button = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_download_sticker);
        // After a relayout the row's button must show the tick drawable, which marks the sticker
        // as saved.
        assertEquals(R.drawable.tick, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertEquals(store.getString(R.string.sticker_already_saved), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Personalize › Themes › Ringtones: Classic and Digital list the server's ringtones; one is set
     * as ringtone, another as alarm, one the server lacks fails; Profile › Ringtone lists the two set.
     */
    @Test
    public void ringtonesTabSetsRingtonesAndProfileListsThem() throws Exception {
        // This directory holds every file written through the provider below, each named after its
        // row's display name.
        File media = new File(RuntimeEnvironment.getApplication().getCacheDir(), "media");
        media.mkdirs();
        // The host has no media store: a stand-in keeps each inserted row's file by display name.
        ContentProvider provider = new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return "audio/mp3"; }
            // The returned uri ends with the display name, so openFile later maps it to that file
            // in media, for example Beep.mp3.
            public Uri insert(Uri u, ContentValues v) { return Uri.withAppendedPath(u, v.getAsString("_display_name")); }
            public int delete(Uri u, String s, String[] a) { return 0; }
            // Reporting one updated row lets any update through this provider succeed.
            public int update(Uri u, ContentValues v, String s, String[] a) { return 1; }
            public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
                return ParcelFileDescriptor.open(new File(media, u.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
            }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        provider.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal("media", provider);
        ThemesNewActivity store = openStore();
        store.findViewById(R.id.nav_ringtones).performClick();
        SampleApps.settle();
        CategoryFragment tab = (CategoryFragment) ((ThemesPagerAdapter) store.viewPager.getAdapter()).getFragment(2);
        // Category, row, choice (ringtone, notification, alarm) and the toast that follows.
        String[][] picks = {{"Classic", "0", "0", "Old Phone is set as Ringtone"}, {"Digital", "0", "2", "Beep is set as Alarm sound"},
                {"Digital", "1", "0", "The ringtone could not be downloaded"}};
        for (String[] pick : picks) {
            // Each category is picked by its index in tab.items, and both categories are expected
            // to list two ringtones.
            tab.listView.performItemClick(null, tab.items.indexOf(pick[0]), 0);
            SampleApps.settleUntil(() -> tab.storeItems.size() == 2);
            tab.itemsView.measure(0, 0);
            tab.itemsView.layout(0, 0, 480, 2000);
            // The toast count is reset so that shownToastCount only counts the toast raised by
            // this pick.
            ShadowToast.reset();
            tab.itemsView.findViewHolderForAdapterPosition(Integer.parseInt(pick[1])).itemView.findViewById(R.id.btn_ringtone_set).performClick();
            // The choice index picks the dialog item: 0 sets a ringtone and 2 sets the alarm
            // sound.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Integer.parseInt(pick[2]));
            SampleApps.settleUntil(() -> ShadowToast.shownToastCount() > 0);
            assertEquals(pick[3], ShadowToast.getTextOfLatestToast());
        }
        // The stored defaults point at the display names given on insert, Old Phone.mp3 and
        // Beep.mp3.
        assertEquals("Old Phone.mp3", RingtoneManager.getActualDefaultRingtoneUri(store, RingtoneManager.TYPE_RINGTONE).getLastPathSegment());
        assertEquals("Beep.mp3", RingtoneManager.getActualDefaultRingtoneUri(store, RingtoneManager.TYPE_ALARM).getLastPathSegment());
        // Beep.mp3 in media has the same length as the server's beep.mp3, so the download was
        // copied in full through openFile.
        assertEquals(new File("stubs/server/data/files/beep.mp3").length(), new File(media, "Beep.mp3").length());

        store.findViewById(R.id.nav_profile).performClick();
        SampleApps.settle();
        ProfileFragment profile = (ProfileFragment) ((ThemesPagerAdapter) store.viewPager.getAdapter()).getFragment(5);
        // Profile tab 2 lists the ringtones that were set, and the failed pick is not among them:
        // only two, with Beep first.
        profile.tabLayout.getTabAt(2).select();
        RecyclerView applied = profile.recyclerView;
        applied.measure(0, 0);
        applied.layout(0, 0, 480, 2000);
        assertEquals(2, applied.getAdapter().getItemCount());
        assertEquals("Beep", ((TextView) applied.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ringtone_title)).getText().toString());
    }
}
