/*
 * Robolectric tests check the home's start menu list: installed apps appear under letter headers,
 * a header opens a letter grid that jumps back into the list, and the search box filters rows and
 * launches the app tapped. Other tests scroll to a letter far down the list and check that the
 * Settings button still starts LauncherSettingsActivity after a round trip through ColorsActivity.
 * They also check that launching an app or receiving a home intent leaves the menu closed. The
 * label helper reads a row's text whether the row is an app or a header.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.home.DesktopFolderAndPageTest;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DesktopPagerAdapter;

/**
 * Every test here shares API 35, an 800 by 480 dp screen and native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMenuAppListTest {

    /** The start menu lists the apps under letters, the letter grid jumps back to the list, and the search filters and launches. */
    @Test
    public void listsSearchesAndLaunchesApps() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.alpha", "Alpha Notes");
        SampleApps.install(context, "com.example.chat", "Chat Box");
        SampleApps.install(context, "com.example.zebra", "Zebra Maps");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The menu is opened only after at least the three installed apps are searchable.
        SampleApps.settleUntil(() -> activity.searchableApps.size() >= 3);

        activity.findViewById(R.id.iv_start).performClick();
        SampleApps.settle();
        RecyclerView list = activity.findViewById(R.id.rv_start_menu);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_start_menu).getVisibility());
        // The list has six rows, a header and an app for each of the letters A, C and Z, so
        // position 0 is header A and position 1 is Alpha Notes.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("A", label(list, 0));
        assertEquals("Alpha Notes", label(list, 1));

        // Tapping header A shows the letter grid, which has 3 cells, one per letter present.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        GridView letters = activity.findViewById(R.id.gv_start_menu_letters);
        assertEquals(View.VISIBLE, letters.getVisibility());
        assertEquals(3, letters.getAdapter().getCount());
        // getView builds cell 1 with a null convertView, and clicking it hides the grid and shows
        // the list again.
        letters.getAdapter().getView(1, null, letters).performClick();
        assertEquals(View.GONE, letters.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());

        EditText search = activity.findViewById(R.id.et_start_search);
        // "cha" matches only Chat Box. The count is 1, so no header row is kept while searching.
        search.setText("cha");
        SampleApps.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Chat Box", label(list, 0));
        // Tapping the result starts an intent whose component is in com.example.chat.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.chat", started.getComponent().getPackageName());

        // No match gives an empty list. Clearing the text restores all six rows, headers included.
        search.setText("zzz");
        SampleApps.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText("");
        SampleApps.settle();
        assertEquals(6, list.getAdapter().getItemCount());
    }

    /** With 20 apps the letter grid's T shows the T rows; after Colours from the desktop menu, the start menu's Settings button opens the settings screen. */
    @Test
    public void letterPastTheFirstPageAndSettingsAfterColours() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Twenty apps, one per listed letter, give 40 rows with headers, so T's rows lie past the
        // first page.
        for (char letter : "ABCDEFGHIJKLMNOTUVWY".toCharArray()) {
            SampleApps.install(context, "com.example.app" + letter, letter + " App");
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> activity.searchableApps.size() >= 20);
        activity.findViewById(R.id.iv_start).performClick();
        SampleApps.settle();
        RecyclerView list = activity.findViewById(R.id.rv_start_menu);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        GridView letters = activity.findViewById(R.id.gv_start_menu_letters);
        // Grid cells are found by their text rather than by position, since positions depend on
        // which letters exist. Only the T cell is clicked.
        for (int i = 0; i < letters.getAdapter().getCount(); i++) {
            View cell = letters.getAdapter().getView(i, null, letters);
            if ("T".equals(((TextView) cell.findViewById(R.id.textView1)).getText().toString())) {
                cell.performClick();
            }
        }
        SampleApps.settle();
        // The first visible row must be T's header or T App, and both start with T.
        assertTrue(label(list, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition()).startsWith("T"));

        // Desktop menu › Personalize › Colours › back, then the start menu's Settings button.
        activity.findViewById(R.id.iv_start).performClick();
        ((DesktopPagerAdapter) activity.viewPager.getAdapter()).getPage(activity.viewPager.getCurrentItem()).performLongClick();
        // DesktopFolderAndPageTest.row picks a dialog row by its text: Personalize first, then
        // Colours.
        DesktopFolderAndPageTest.row(ShadowDialog.getLatestDialog(), "Personalize").performClick();
        DesktopFolderAndPageTest.row(ShadowDialog.getLatestDialog(), "Colours").performClick();
        // The started intent is used to build a real ColorsActivity. Its back button sets the
        // result that is handed back to the home.
        Intent request = shadowOf(activity).getNextStartedActivity();
        ColorsActivity colors = Robolectric.buildActivity(ColorsActivity.class, request).setup().visible().get();
        colors.findViewById(R.id.iv_back).performClick();
        shadowOf(activity).receiveResult(request, shadowOf(colors).getResultCode(), shadowOf(colors).getResultIntent());
        SampleApps.settle();
        activity.findViewById(R.id.iv_start).performClick();
        activity.findViewById(R.id.iv_settings).performClick();
        assertEquals(LauncherSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Answers an app row's label or, when the row has none, its header title. A position without a
     * bound view holder throws NullPointerException.
     */
    private static String label(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        TextView text = row.findViewById(R.id.apps_list_label);
        return (text != null ? text : (TextView) row.findViewById(R.id.apps_list_header_title)).getText().toString();
    }

    /** An app opened from the start menu leaves the menu closed when the home comes back, and Home closes an open start menu. */
    @Test
    public void openingAnAppOrPressingHomeClosesTheStartMenu() throws Exception {
        SampleApps.install(RuntimeEnvironment.getApplication(), "com.example.alpha", "Alpha Notes");
        // The controller is kept so that lifecycle steps and newIntent can be driven later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity home = controller.get();
        SampleApps.settleUntil(() -> !home.searchableApps.isEmpty());
        home.findViewById(R.id.iv_start).performClick();
        SampleApps.settle();
        ((RecyclerView) home.findViewById(R.id.rv_start_menu)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 is Alpha Notes, after its A header, and tapping it launches that package.
        assertEquals("com.example.alpha", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        // Pausing, stopping, restarting, starting and resuming replays leaving for the app and
        // coming back.
        controller.pause().stop().restart().start().resume();
        SampleApps.settle();
        assertEquals(View.GONE, home.startMenu.getVisibility());

        home.findViewById(R.id.iv_start).performClick();
        SampleApps.settle();
        assertEquals(View.VISIBLE, home.startMenu.getVisibility());
        // newIntent delivers a MAIN intent with the HOME category, as a Home press while the home
        // is in front does.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        SampleApps.settle();
        assertEquals(View.GONE, home.startMenu.getVisibility());
    }
}
