/*
 * Robolectric tests that drive the launcher's home activity through the start menu's long-click
 * popup, the settings screen's hide-apps checkbox and the desktop's Hidden Apps and Locked Apps
 * folder icons, and check that apps are hidden, locked, unhidden and unlocked. Each test installs
 * two sample apps, stores the PIN 2468 and builds MainActivity. It then waits until searchableApps
 * holds both apps before clicking anything. The private helpers wrap the repeated steps: menuRow
 * opens the popup for the app at list position 1, pin fills and confirms the latest PIN dialog,
 * folder opens a desktop folder with that PIN, and label reads a list row's text. The static
 * FileExplorerApp.database field is shared by every test and is cleared before each one.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.home.DesktopFolderAndPageTest;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.util.o_2;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.IconViewHolder;
import unnamed.TileItem;

/**
 * Every test runs on SDK 35 with an 800dp by 480dp screen and native graphics rendering.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMenuHideTest {

    @Before
    public void freshDatabase() {
        // Nulling the static field means each test's MainActivity does not reuse the database
        // object that the previous test left behind.
        FileExplorerApp.database = null;
    }

    /** Hide app leaves the lists; "Show hidden apps" in the settings lists it with its mark; Unhide app brings it back. */
    @Test
    public void hidesShowsHiddenAndUnhides() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With both apps installed, the start menu list holds four entries. After one app is
        // hidden it holds two, with Keep Me at position 1.
        SampleApps.install(context, "com.example.hideme", "Hide Me");
        SampleApps.install(context, "com.example.keepme", "Keep Me");
        // The PIN stored here is the one that every later PIN dialog in this test is given.
        o_2.setAppPin(context, "2468");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Clicks must wait until both apps are loaded, or the list positions used below would not
        // exist yet.
        SampleApps.settleUntil(() -> home.searchableApps.size() == 2);
        home.findViewById(R.id.iv_start).performClick();
        SampleApps.settle();
        RecyclerView list = home.findViewById(R.id.rv_start_menu);

        // This long-clicks Hide Me at position 1 and clicks popup row 2, Hide app. The list then
        // drops from four entries to two.
        menuRow(list, 2).performClick();
        SampleApps.settleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Keep Me", label(list, 1));
        ((EditText) home.findViewById(R.id.et_start_search)).setText("hide");
        SampleApps.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        ((EditText) home.findViewById(R.id.et_start_search)).setText("");

        home.findViewById(R.id.iv_settings).performClick();
        // The home only starts the settings screen through an intent, so the intent is taken from
        // the shadow and the activity is built from it.
        Intent settingsIntent = shadowOf(home).getNextStartedActivity();
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class, settingsIntent).setup().visible().get();
        SampleApps.settle();
        ListView sections = settings.findViewById(R.id.lv_quick_access);
        // Selecting the section at index 1 brings up the page that holds cb_hide_apps.
        sections.performItemClick(sections.getChildAt(1), 1, 1);
        settings.findViewById(R.id.cb_hide_apps).performClick();
        // Ticking the checkbox opens a PIN dialog; it is filled in and confirmed by hand here
        // rather than through the pin helper.
        AlertDialog pin = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.et_pin)).setText("2468");
        pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The home list returning to four entries shows that the hidden app is listed again, now
        // with its mark.
        SampleApps.settleUntil(() -> list.getAdapter().getItemCount() == 4);
        home.findViewById(R.id.iv_start).performClick();
        assertEquals("Hide Me", label(list, 1));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.apps_list_hidden).getVisibility());

        // Only the popup is wanted here; its row is read afresh because row 2 of a hidden app now
        // reads Unhide app instead of Hide app.
        menuRow(list, 2);
        RecyclerView rows = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        IconViewHolder unhide = (IconViewHolder) rows.findViewHolderForAdapterPosition(2);
        assertEquals(context.getString(R.string.unhide_app), unhide.tvLabel.getText().toString());
        unhide.itemView.performClick();
        // Waiting for isHidden to clear is not enough, so the extra settle lets the list rebind
        // before the mark is checked as INVISIBLE.
        SampleApps.settleUntil(() -> !((AppDetail) home.searchableApps.get(0)).isHidden);
        SampleApps.settle();
        assertFalse(((AppDetail) home.searchableApps.get(0)).isHidden);
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.apps_list_hidden).getVisibility());
    }

    /** Hide app and Lock app (right PIN) put the apps in the desktop's Hidden Apps and Locked Apps folders, opened with the PIN; Unlock app and Unhide app take them out. */
    @Test
    public void hiddenAndLockedAppsFillTheirDesktopFolders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.hideme", "Hide Me");
        SampleApps.install(context, "com.example.lockme", "Lock Me");
        o_2.setAppPin(context, "2468");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> home.searchableApps.size() == 2);
        HomeScreenView page = home.pagerAdapter.getPage(0);
        // Ticking both checkboxes and confirming puts the Locked Apps and Hidden Apps icons on
        // desktop page 0, where folder later finds them.
        AlertDialog icons = DesktopSystemIconsTest.openDesktopIcons(page);
        icons.findViewById(R.id.cb_locked_apps).performClick();
        icons.findViewById(R.id.cb_hidden_apps).performClick();
        icons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SampleApps.settle();
        home.findViewById(R.id.iv_start).performClick();
        SampleApps.settle();
        RecyclerView list = home.findViewById(R.id.rv_start_menu);
        // Hide Me (position 1) hidden, Lock Me takes its place and is locked.
        menuRow(list, 2).performClick();
        SampleApps.settleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Lock Me now sits at position 1, and its popup row 3 is Lock app, which asks for the PIN.
        menuRow(list, 3).performClick();
        pin("2468");
        SampleApps.settle();

        // folder returns the List toString of the folder's titles, so one app gives "[Hide Me]".
        assertEquals("[Hide Me]", folder(page, "Hidden Apps"));
        assertEquals("[Lock Me]", folder(page, "Locked Apps"));

        home.findViewById(R.id.iv_start).performClick();
        SampleApps.settle();
        // Row 3 on the locked Lock Me is now Unlock app, which again needs the PIN.
        menuRow(list, 3).performClick();
        pin("2468");
        SampleApps.settle();
        home.findViewById(R.id.iv_settings).performClick();
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        SampleApps.settle();
        ListView sections = settings.findViewById(R.id.lv_quick_access);
        sections.performItemClick(sections.getChildAt(1), 1, 1);
        // Showing hidden apps again puts Hide Me back at position 1, so its popup row 2 is Unhide
        // app.
        settings.findViewById(R.id.cb_hide_apps).performClick();
        pin("2468");
        SampleApps.settleUntil(() -> list.getAdapter().getItemCount() == 4);
        home.findViewById(R.id.iv_start).performClick();
        SampleApps.settle();
        menuRow(list, 2).performClick();
        SampleApps.settle();
        // Both folders now answer with a toast instead of opening, and folder returns that toast's
        // text.
        assertEquals("Hidden Apps is empty", folder(page, "Hidden Apps"));
        assertEquals("Locked Apps is empty", folder(page, "Locked Apps"));
    }

    /** Beta and Gamma locked, Unlock apps (right PIN) on the Locked Apps icon's menu: the start menu no longer offers Unlock app and Beta opens without the PIN, also after a restart. */
    @Test
    public void unlockAppsOnTheLockedAppsIconUnlocksEveryApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.beta", "Beta");
        SampleApps.install(context, "com.example.gamma", "Gamma");
        o_2.setAppPin(context, "2468");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> home.searchableApps.size() == 2);
        HomeScreenView page = home.pagerAdapter.getPage(0);
        AlertDialog icons = DesktopSystemIconsTest.openDesktopIcons(page);
        icons.findViewById(R.id.cb_locked_apps).performClick();
        icons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SampleApps.settle();
        RecyclerView list = home.findViewById(R.id.rv_start_menu);
        // In the four-entry list, positions 1 and 3 hold Beta and Gamma; for each, popup row 3 is
        // Lock app, confirmed with the PIN.
        for (int position : new int[] {1, 3}) {
            home.findViewById(R.id.iv_start).performClick();
            SampleApps.settle();
            list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
            SampleApps.settle();
            ((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).findViewHolderForAdapterPosition(3).itemView.performClick();
            pin("2468");
            SampleApps.settle();
        }
        // Both apps must be locked before the folder menu is tried, or the unlock below would
        // prove nothing.
        assertTrue(((AppDetail) home.searchableApps.get(0)).isLocked && ((AppDetail) home.searchableApps.get(1)).isLocked);

        DesktopFolderAndPageTest.tile(page, "Locked Apps").performLongClick();
        ((ViewGroup) page.findViewById(R.id.menu_container)).getChildAt(2).performClick();
        SampleApps.settle();
        pin("2468");
        SampleApps.settle();
        home.findViewById(R.id.iv_start).performClick();
        SampleApps.settle();
        // Beta's popup row 3 no longer offers Unlock app once every app has been unlocked.
        assertNotEquals(context.getString(R.string.unlock_app), ((TextView) menuRow(list, 3).findViewById(R.id.tvLabel)).getText().toString());

        // A new MainActivity reads the stored lock state again, so Beta opening straight away
        // shows the unlock survives a restart.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> restarted.searchableApps.size() == 2);
        restarted.findViewById(R.id.iv_start).performClick();
        SampleApps.settle();
        ((RecyclerView) restarted.findViewById(R.id.rv_start_menu)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click on Beta starts its activity with no PIN dialog in between.
        assertEquals("com.example.beta", shadowOf(restarted).getNextStartedActivity().getComponent().getPackageName());
    }

    /** Taps the desktop's folder icon named title and types the PIN: the titles of the apps the folder shows, or the toast it gives instead. */
    private static String folder(HomeScreenView page, String title) throws Exception {
        // Old toasts are cleared, so only a toast raised by this tap can end the wait below.
        ShadowToast.reset();
        // The current window is remembered so that a newly opened folder window can be told apart
        // from it.
        View shown = page.folderWindow;
        DesktopFolderAndPageTest.tile(page, title).performClick();
        pin("2468");
        // The wait ends either on a toast or on a different folderWindow, because an empty folder
        // gives a toast rather than a window.
        SampleApps.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null || page.folderWindow != shown);
        // An unchanged window means the folder gave a toast, for example "Hidden Apps is empty",
        // and that text is returned.
        if (page.folderWindow == shown) {
            return ShadowToast.getTextOfLatestToast();
        }
        assertEquals(title, page.folderWindow.title);
        List<String> titles = new ArrayList<>();
        for (TileItem item : page.folderWindow.items) {
            titles.add(item.title);
        }
        return titles.toString();
    }

    /**
     * The latest dialog must be an AlertDialog with an et_pin field. Idling the main looper
     * afterwards lets the positive button's work run before the caller goes on.
     */
    private static void pin(String pin) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pin)).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the long-click menu of the list's app at position 1. */
    private static View menuRow(RecyclerView list, int row) throws Exception {
        // The long-click always targets position 1, whatever app is there. The returned row is not
        // clicked, so callers click it or just read the popup.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        RecyclerView rows = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        SampleApps.settle();
        // The row index counts rows inside the popup's own RecyclerView, not rows of the start
        // menu list.
        return rows.findViewHolderForAdapterPosition(row).itemView;
    }

    private static String label(RecyclerView list, int position) {
        // The looper is idled first so that pending rebinds reach the row before its label is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.apps_list_label)).getText().toString();
    }
}
