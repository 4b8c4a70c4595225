/*
 * Drives the launcher's desktop with real touch events and dialog clicks, then reads the result
 * back from the page views or from a second MainActivity built on the same storage. The helpers
 * find screen points and send a down, move and up sequence to the window's decor view. They
 * advance the main looper so the long-press and drag timers fire. tile, titles and row find views
 * by an item's title or a menu label. homeWithTwoAppsOnTheDesktop builds the starting state that
 * both folder tests share, and DesktopWidgetsTest also calls row. After each action, settle must
 * run before any view is queried.
 */
package com.calroro.w10launcher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppTileLabel;
import unnamed.DesktopPagerAdapter;

/**
 * Every test gets the same API level and an 800x480 dp screen, so the positions computed from view
 * locations repeat from run to run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class DesktopFolderAndPageTest {

    /** Two apps carried out of the start menu onto the desktop, one then dragged onto the other: a folder at once, which opens and lists both. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appsFromTheStartMenuDroppedTogetherMakeAFolder() throws Exception {
        MainActivity home = homeWithTwoAppsOnTheDesktop();
        // The adapter holds the page views; page 0 is where homeWithTwoAppsOnTheDesktop dropped
        // both apps.
        HomeScreenView page = ((DesktopPagerAdapter) ((ViewPager) home.findViewById(R.id.vp_desktop)).getAdapter()).getPage(0);
        // A fraction of 0.5 drops Second App on the centre of First App's tile, and the test
        // expects the two to merge into a tile titled with R.string.new_folder.
        drag(home, tile(page, "Second App"), tile(page, "First App"), 0.5f);

        // A null latest toast shows that the drop raised no message.
        assertNull(ShadowToast.getTextOfLatestToast());
        tile(page, home.getString(R.string.new_folder)).performClick();
        // settle lets the folder window open before its items are read.
        SampleApps.settle();
        // The expected order puts the tile dropped onto first and the dragged app second.
        assertEquals(2, page.folderWindow.items.size());
        assertEquals("First App", page.folderWindow.items.get(0).title);
        assertEquals("Second App", page.folderWindow.items.get(1).title);
    }

    /** A folder renamed to Work from its menu opens under Work; with icons on pages 0 and 1, a restart shows each page only its own. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void renamedFolderAndPagesAfterARestart() throws Exception {
        // With the static database cleared, the app opens a fresh one, so desktops stored by
        // earlier tests in this JVM do not appear here.
        FileExplorerApp.database = null;
        MainActivity home = homeWithTwoAppsOnTheDesktop();
        ViewPager pager = home.findViewById(R.id.vp_desktop);
        HomeScreenView page = ((DesktopPagerAdapter) pager.getAdapter()).getPage(0);
        drag(home, tile(page, "Second App"), tile(page, "First App"), 0.5f);
        // The long press opens the folder's menu; child 1 of menu_container is the Rename row, and
        // the next lines fill and confirm its dialog.
        tile(page, home.getString(R.string.new_folder)).performLongClick();
        ((ViewGroup) page.findViewById(R.id.menu_container)).getChildAt(1).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_rename)).setText("Work");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rename_ok).performClick();
        SampleApps.settle();
        // A plain click reopens the folder, which checks that the new name reached the folder
        // window's title.
        tile(page, home.getString(R.string.new_folder)).performClick();
        SampleApps.settle();
        assertEquals("Work", page.folderWindow.titleView.getText().toString());
        // The window is dismissed and settled first, so the later long press reaches the page and
        // not the folder.
        page.folderWindow.dismiss();
        SampleApps.settle();

        // desktopMenu adds a second page, and setCurrentItem(1) shows it, so the next drop lands
        // there.
        desktopMenu(pager, "Add page");
        pager.setCurrentItem(1);
        SampleApps.settle();
        home.findViewById(R.id.iv_start).performClick();
        SampleApps.settle();
        RecyclerView list = home.findViewById(R.id.rv_start_menu);
        // Start menu position 1 holds First App, which homeWithTwoAppsOnTheDesktop dragged from
        // the same position; here it is dropped on the centre of page 1.
        drag(home, list.findViewHolderForAdapterPosition(1).itemView, ((DesktopPagerAdapter) pager.getAdapter()).getPage(1), 0.5f);
        // A second MainActivity, built while the first still exists, loads its pages from storage,
        // and that stands for the restart.
        DesktopPagerAdapter restarted = Robolectric.buildActivity(MainActivity.class).setup().visible().get().pagerAdapter;
        // Page 1 fills only once loading ends, so the wait polls for its first icon; titles
        // returns an empty list while getPage(1) is still null.
        SampleApps.settleUntil(() -> titles(restarted.getPage(1)).size() > 0);
        // Page 0 must show only the folder, which holds both apps, and page 1 only the app dropped
        // on it.
        assertEquals("[New folder]", titles(restarted.getPage(0)).toString());
        assertEquals("[First App]", titles(restarted.getPage(1)).toString());
    }

    /** The titles of the icons that a page shows. */
    public static java.util.List<String> titles(HomeScreenView page) {
        java.util.ArrayList<String> titles = new java.util.ArrayList<>();
        // A null page gives an empty list instead of throwing.
        for (int i = 0; page != null && i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            // Labels with no item, or whose item reports isEmpty, are skipped, so only real icons
            // are counted.
            if (child instanceof AppTileLabel && ((AppTileLabel) child).getItem() != null && !((AppTileLabel) child).getItem().isEmpty()) {
                titles.add(((AppTileLabel) child).getItem().title);
            }
        }
        return titles;
    }

    /** Installs First App and Second App, starts the home and carries both out of the start menu onto its first page, apart. */
    public static MainActivity homeWithTwoAppsOnTheDesktop() throws Exception {
        // Both packages are installed before the activity starts, so its first app scan finds
        // them.
        SampleApps.install(RuntimeEnvironment.getApplication(), "com.example.first", "First App");
        SampleApps.install(RuntimeEnvironment.getApplication(), "com.example.second", "Second App");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Without this wait the start menu could still be empty when the loop reads its rows.
        SampleApps.settleUntil(() -> home.searchableApps.size() == 2);
        HomeScreenView page = ((DesktopPagerAdapter) ((ViewPager) home.findViewById(R.id.vp_desktop)).getAdapter()).getPage(0);
        // The loop takes row 1 and then row 3 and reopens the start menu for each drag. The drop
        // fraction is 0.4 + 0.1 × row, which gives 0.5 and then 0.7, so the two icons land apart.
        for (int row = 1; row <= 3; row += 2) {
            home.findViewById(R.id.iv_start).performClick();
            SampleApps.settle();
            RecyclerView list = home.findViewById(R.id.rv_start_menu);
            drag(home, list.findViewHolderForAdapterPosition(row).itemView, page, 0.4f + 0.1f * row);
        }
        return home;
    }

    /** Presses from, holds it for a long press, moves the finger to the point at fraction x of to's width (mid height), and lifts. */
    public static void drag(MainActivity home, View from, View to, float x) throws Exception {
        int[] a = new int[2];
        int[] b = new int[2];
        from.getLocationOnScreen(a);
        to.getLocationOnScreen(b);
        // from's centre in screen pixels; for example, a view at x 100 that is 400 wide gives
        // fromX 300.
        float fromX = a[0] + from.getWidth() / 2f, fromY = a[1] + from.getHeight() / 2f;
        // The target is found the same way, but along x it uses the fraction x instead of the
        // centre.
        float toX = b[0] + to.getWidth() * x, toY = b[1] + to.getHeight() / 2f;
        // Events go to the decor view, so dispatch runs through the whole hierarchy and reaches
        // the start menu overlay and the pages alike.
        View root = home.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // One second of looper time with the finger down lets the long press fire before any move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Twenty moves, each 1/20 of the way; at i = 20 the point is exactly (toX, toY), and the
        // 20 ms idle after each move lets the drag handlers run.
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 20, fromY + (toY - fromY) * i / 20, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        SampleApps.settle();
    }

    /** The icon on the page whose title is title. */
    public static View tile(HomeScreenView page, String title) {
        // The first label whose item title matches is returned; a missing title fails the test
        // with that title.
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof AppTileLabel && ((AppTileLabel) child).getItem() != null
                    && title.equals(((AppTileLabel) child).getItem().title)) {
                return child;
            }
        }
        throw new AssertionError("no icon " + title);
    }

    /** Desktop menu › Desktop pages › Add page, then › Delete page with its confirmation: the pager is back to one page at once. */
    @Test
    public void deletedPageLeavesThePager() throws Exception {
        // No sample apps are installed, so the desktop starts with one empty page.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        ViewPager pager = home.findViewById(R.id.vp_desktop);
        desktopMenu(pager, "Add page");
        assertEquals(2, pager.getAdapter().getCount());

        desktopMenu(pager, "Delete page");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The page count may fall only after queued work runs, so the test polls for it before
        // asserting.
        SampleApps.settleUntil(() -> pager.getAdapter().getCount() == 1);
        assertEquals(1, pager.getAdapter().getCount());
    }

    /** Long-presses an empty spot of the page on show and clicks Desktop pages, then the entry. */
    private static void desktopMenu(ViewPager pager, String entry) throws Exception {
        ((DesktopPagerAdapter) pager.getAdapter()).getPage(pager.getCurrentItem()).performLongClick();
        row(ShadowDialog.getLatestDialog(), "Desktop pages").performClick();
        row(ShadowDialog.getLatestDialog(), entry).performClick();
        SampleApps.settle();
    }

    /** The row of a desktop menu dialog whose label reads text. */
    public static View row(Dialog menu, String text) {
        // Rows with no tv_label child are passed over; if no row matches, an AssertionError names
        // the text.
        ViewGroup rows = menu.findViewById(R.id.menu_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = rows.getChildAt(i).findViewById(R.id.tv_label);
            if (label != null && text.equals(label.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
