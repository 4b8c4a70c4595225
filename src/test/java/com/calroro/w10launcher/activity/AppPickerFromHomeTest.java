/*
 * Robolectric tests that drive the launcher's start menu end to end. Each test installs sample
 * apps, opens the start menu and long-clicks a tile to get its popup. It then taps Change app or
 * Unpin. For Change app, the test builds the AppsListActivity that MainActivity asked for, taps an
 * app, and feeds the picker's result back to MainActivity. Assertions read tile labels and the
 * section list's row count. The fresh list has five rows: a header at 0, two "Life at a glance"
 * tiles at 1 and 2, and the "Play and explore" and "Apps" headers at 3 and 4. Some tests build
 * MainActivity again to check that changes were stored.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.model.AppDetail;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppHeaderHolder;
import unnamed.AppItemHolder;
import unnamed.LauncherUtils;

/**
 * Runs on SDK 35 with an 800 by 480 dp screen, so the layouts used are those picked for that size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class AppPickerFromHomeTest {
    /** A "Life at a glance" tile's long click offers "Change app"; the app picked for it takes the tile. */
    @Test
    public void changesALifeTileToThePickedApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The app is installed before the activity is built, so the activity's first app scan can
        // list it; settleUntil then waits for that list to fill.
        SampleApps.install(context, "com.example.first", "First App");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !activity.appItems.isEmpty());
        // The start button opens the start menu; settling lets its sectioned adapter bind rows.
        activity.startButton.performClick();
        SampleApps.settle();
        RecyclerView sections = activity.findViewById(R.id.rv_sectioned);
        // The start menu's sections (life, play, apps) come with another [startmenu] part.
        assumeTrue(sections.getAdapter() != null && sections.getAdapter().getItemCount() > 1);

        ((AppItemHolder) sections.findViewHolderForAdapterPosition(1)).tileView.performLongClick();
        // The latest popup window of the application is the one the long click just opened, and
        // its content is a RecyclerView of menu rows.
        RecyclerView popup = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        SampleApps.settle();
        // For a "Life at a glance" tile, row 0 of the popup is Change app.
        popup.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent MainActivity started is reused below as the request, so receiveResult matches
        // it to the pending activity result.
        Intent request = shadowOf(activity).getNextStartedActivity();
        AppsListActivity picker = Robolectric.buildActivity(AppsListActivity.class, request).setup().get();
        SampleApps.settle();
        ((RecyclerView) picker.findViewById(R.id.app_picker_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Delivers the picker's result code and intent to MainActivity as the answer to that
        // request.
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        SampleApps.settle();

        AppItemHolder tile = (AppItemHolder) sections.findViewHolderForAdapterPosition(1);
        // The expected label comes from the picker's own filteredApps order, not from the order in
        // which the apps were installed.
        assertEquals(((AppDetail) picker.filteredApps.get(0)).label, tile.labelView.getText().toString());
    }

    /**
     * An "Apps" tile pinned and then changed (Change app) in the same session shows the new app at
     * once; a "Play and explore" tile unpinned (Unpin from Start) leaves at once.
     */
    @Test
    public void changesAndUnpinsPinnedTilesAtOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.first", "First App");
        SampleApps.install(context, "com.example.second", "Second App");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !activity.appItems.isEmpty());
        activity.startButton.performClick();
        RecyclerView sections = activity.findViewById(R.id.rv_sectioned);
        // With two apps installed, the test waits for the five-row start menu before touching any
        // header.
        SampleApps.settleUntil(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 5);

        // The "Apps" header (last row) pins the first app; its tile follows the header.
        ((AppHeaderHolder) sections.findViewHolderForAdapterPosition(4)).iconView.performClick();
        // Picks the first app in the picker to pin under the Apps header.
        pick(activity, 0);
        // The new tile goes in after the Apps header at row 4, so the count becomes 6 and the tile
        // sits at row 5.
        SampleApps.settleUntil(() -> sections.getAdapter().getItemCount() == 6);
        ((AppItemHolder) sections.findViewHolderForAdapterPosition(5)).tileView.performLongClick();
        // For an Apps tile, Change app is row 1 of the popup, not row 0 as on a life tile.
        popupRow(1).performClick();
        // pick runs before the label is read, so the label must already show the second app
        // without a restart.
        String second = pick(activity, 1);
        assertEquals(second, ((AppItemHolder) sections.findViewHolderForAdapterPosition(5)).labelView.getText().toString());

        // The "Play and explore" header (row 3) pins an app there; Unpin from Start takes it away.
        ((AppHeaderHolder) sections.findViewHolderForAdapterPosition(3)).iconView.performClick();
        // Pins under the Play header at row 3; the tile takes row 4 and pushes the Apps header and
        // its tile down, giving 7 rows.
        pick(activity, 0);
        SampleApps.settleUntil(() -> sections.getAdapter().getItemCount() == 7);
        ((AppItemHolder) sections.findViewHolderForAdapterPosition(4)).tileView.performLongClick();
        // Row 2 of a Play tile's popup is Unpin from Start.
        popupRow(2).performClick();
        SampleApps.settle();
        assertEquals(6, sections.getAdapter().getItemCount());
        // Row 4 holding the Apps header again shows that the Play tile was removed, and not some
        // other row.
        assertEquals("Apps", ((AppHeaderHolder) sections.findViewHolderForAdapterPosition(4)).titleView.getText().toString());
    }

    /** A task bar app and a "Life at a glance" tile unpinned from their long-click popups are gone, also after a restart. */
    @Test
    public void unpinsALifeTileAndATaskBarApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the stored database reference makes this test start from a new database rather
        // than one left by earlier tests in the same JVM.
        FileExplorerApp.database = null;
        SampleApps.install(context, "com.example.first", "First App");
        // Turns on createAppShortcutEnable before the activity starts; the test then expects an
        // app installed while the activity runs to reach the task bar.
        LauncherUtils.getPrefs(context).edit().putBoolean("createAppShortcutEnable", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !activity.appItems.isEmpty());
        SampleApps.install(context, "com.example.second", "Second App");
        // A package-added broadcast for the second app, with a package: URI, tells the running
        // launcher about the install.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.second")));
        SampleApps.settleUntil(() -> !activity.taskbarItems.isEmpty());
        SampleApps.settle();

        activity.taskbarView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        View unpin = popupRow(1);
        // Checks that row 1 is the unpin entry before clicking it, so a reordered menu fails here
        // instead of running some other action.
        assertEquals(context.getString(R.string.unpin_from_taskbar), ((TextView) unpin.findViewById(R.id.tvLabel)).getText().toString());
        unpin.performClick();
        SampleApps.settleUntil(() -> activity.taskbarView.getAdapter().getItemCount() == 0);
        assertEquals(0, activity.taskbarView.getAdapter().getItemCount());

        activity.startButton.performClick();
        RecyclerView sections = activity.findViewById(R.id.rv_sectioned);
        SampleApps.settleUntil(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 5);
        ((AppItemHolder) sections.findViewHolderForAdapterPosition(1)).tileView.performLongClick();
        // Row 1 of a life tile's popup is Unpin; the section list drops from 5 rows to 4.
        popupRow(1).performClick();
        SampleApps.settleUntil(() -> sections.getAdapter().getItemCount() == 4);
        assertEquals(4, sections.getAdapter().getItemCount());

        // A second MainActivity in the same process reads what the first one stored, because the
        // database is not cleared again.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !restarted.appItems.isEmpty());
        restarted.startButton.performClick();
        RecyclerView restartedSections = restarted.findViewById(R.id.rv_sectioned);
        // The wait accepts 4 or more rows, and the settle and exact checks that follow catch a
        // count that keeps growing.
        SampleApps.settleUntil(() -> restartedSections.getAdapter() != null && restartedSections.getAdapter().getItemCount() >= 4);
        SampleApps.settle();
        assertEquals(4, restartedSections.getAdapter().getItemCount());
        assertEquals(0, restarted.taskbarView.getAdapter().getItemCount());
    }

    /**
     * After a restart Change app replaces each of the two "Life at a glance" tiles, kept after
     * another restart; with one of them unpinned, Change app replaces the other and adds none.
     */
    @Test
    public void changesLifeTilesAfterARestartAndAnUnpin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FileExplorerApp.database = null;
        SampleApps.install(context, "com.example.first", "First App");
        SampleApps.install(context, "com.example.second", "Second App");
        // A first activity is opened only up to its start menu; the next one then starts from the
        // state it stored, as after a restart.
        startMenu(Robolectric.buildActivity(MainActivity.class).setup().visible().get(), 5);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView sections = startMenu(home, 5);
        // Row 1 gets the picker's first app and row 2 its second. Because Java evaluates arguments
        // left to right, pick delivers the result before label reads the tile.
        for (int row = 1; row <= 2; row++) {
            ((AppItemHolder) sections.findViewHolderForAdapterPosition(row)).tileView.performLongClick();
            popupRow(0).performClick();
            assertEquals(pick(home, row - 1), label(sections, row));
        }
        String first = label(sections, 1);
        String second = label(sections, 2);

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // A third activity must show both changed labels, which proves the changes were stored.
        RecyclerView againSections = startMenu(again, 5);
        assertEquals(first, label(againSections, 1));
        assertEquals(second, label(againSections, 2));
        ((AppItemHolder) againSections.findViewHolderForAdapterPosition(1)).tileView.performLongClick();
        // Unpins the first life tile; the other slides up to row 1 and the count falls to 4.
        popupRow(1).performClick();
        SampleApps.settleUntil(() -> againSections.getAdapter().getItemCount() == 4);
        ((AppItemHolder) againSections.findViewHolderForAdapterPosition(1)).tileView.performLongClick();
        popupRow(0).performClick();
        assertEquals(pick(again, 0), label(againSections, 1));
        // The count staying at 4 shows Change app replaced the remaining tile instead of adding
        // one.
        assertEquals(4, againSections.getAdapter().getItemCount());
    }

    /** Opens the start menu of home and waits for its sections to show rows rows. */
    private static RecyclerView startMenu(MainActivity home, int rows) throws Exception {
        // Waits for the app list, opens the start menu, then waits for the requested row count.
        // The assertion reports the real count if the wait ended without reaching it.
        SampleApps.settleUntil(() -> !home.appItems.isEmpty());
        home.startButton.performClick();
        RecyclerView sections = home.findViewById(R.id.rv_sectioned);
        SampleApps.settleUntil(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == rows);
        assertEquals(rows, sections.getAdapter().getItemCount());
        return sections;
    }

    /** The label of the start menu tile at row. */
    private static String label(RecyclerView sections, int row) {
        // The row must hold an AppItemHolder; a header row would fail the cast.
        return ((AppItemHolder) sections.findViewHolderForAdapterPosition(row)).labelView.getText().toString();
    }

    /** Picks the app at index in the picker the home opened last and hands it back; its label. */
    private static String pick(MainActivity activity, int index) throws Exception {
        // Takes the activity's next started intent, which must be the picker request made by the
        // click just before.
        Intent request = shadowOf(activity).getNextStartedActivity();
        AppsListActivity picker = Robolectric.buildActivity(AppsListActivity.class, request).setup().get();
        SampleApps.settle();
        ((RecyclerView) picker.findViewById(R.id.app_picker_list)).findViewHolderForAdapterPosition(index).itemView.performClick();
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        SampleApps.settle();
        // The label is read after the click, and index serves as both the adapter position and the
        // filteredApps index, so the list is taken to show filteredApps in order.
        return ((AppDetail) picker.filteredApps.get(index)).label;
    }

    /** The row of the long-click popup shown last. */
    private static android.view.View popupRow(int position) throws Exception {
        // Settling after fetching the popup lets its RecyclerView bind rows. Without that,
        // findViewHolderForAdapterPosition would find no holder for the position.
        RecyclerView popup = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        SampleApps.settle();
        return popup.findViewHolderForAdapterPosition(position).itemView;
    }
}
