/*
 * Tests the desktop's long-press menus, icon moves, folder creation and app removal, and checks
 * that each survives a restart. Each test stores a desktop in the repository on a background
 * thread, starts MainActivity and drives page 0 with raw MotionEvents sent straight to
 * HomeScreenView and with clicks on menu rows picked by index. A second MainActivity built against
 * the same database then shows what was kept. The @Before clears the static database so every test
 * starts empty. drag sends only moves and an up, so a press must come before it.
 */
package com.calroro.w10launcher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppTileLabel;
import unnamed.LauncherUtils2;
import unnamed.TileItem;

/**
 * Native graphics applies to every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopMenusTest {

    /** A fresh install's database: the desktops that earlier tests stored in this JVM are not this one's. */
    @Before
    public void freshDatabase() {
        FileExplorerApp.database = null;
    }

    /**
     * Long press on This PC shows its menu and dragging it moves it; two apps dropped together make
     * a folder that its menu renames and opens; an app's menu removes it. All of it is kept after a
     * restart.
     */
    @Test
    public void iconMenusAndMovesAreKept() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The desktop a previous session left (stored off the main thread): three apps and This PC.
        ViewItem[] icons = {null, null, null, new ViewItem(context.getString(R.string.this_pc), "SystemIcon", "this_pc", "computer.this.pc", 0)};
        String[] names = {"Alpha", "Beta", "Gamma"};
        for (int i = 0; i < names.length; i++) {
            // For example, "Alpha" gives package com.example.alpha and activity
            // com.example.alpha.MainActivity.
            String pkg = "com.example." + names[i].toLowerCase();
            SampleApps.install(context, pkg, names[i]);
            icons[i] = new ViewItem("", names[i], "", "AppIcon", pkg, pkg + ".MainActivity", false, false, -1, true, 0);
        }
        Thread store = new Thread(() -> {
            for (ViewItem icon : icons) {
                FileExplorerApp.getInstance().getViewItemRepository().insertItem(LauncherUtils2.toEntity("Desktop", icon));
            }
        });
        store.start();
        // join blocks until all four rows are inserted, so start reads the complete desktop.
        store.join();
        HomeScreenView page = start();

        AppTileLabel thisPc = icon(page, "This PC");
        // Events are sent to the page itself, so the tile's left and top, which are relative to
        // the page, serve directly as touch coordinates.
        float x = thisPc.getLeft() + thisPc.getWidth() / 2f;
        float y = thisPc.getTop() + thisPc.getHeight() / 2f;
        press(page, x, y);
        assertEquals("Open Remove Properties", rows(page));
        // The move is three tile widths right and one tile height down; the resulting cell, as a
        // string, is compared after the restart.
        drag(page, x, y, x + thisPc.getWidth() * 3, y + thisPc.getHeight());
        String moved = icon(page, "This PC").getItem().cell.toString();

        AppTileLabel beta = icon(page, "Beta");
        AppTileLabel alpha = icon(page, "Alpha");
        // Alpha is pressed until its long press fires and then dragged onto Beta's centre, which
        // is expected to make a folder titled New folder.
        press(page, alpha.getLeft() + alpha.getWidth() / 2f, alpha.getTop() + alpha.getHeight() / 2f);
        drag(page, alpha.getLeft() + alpha.getWidth() / 2f, alpha.getTop() + alpha.getHeight() / 2f,
                beta.getLeft() + beta.getWidth() / 2f, beta.getTop() + beta.getHeight() / 2f);
        SampleApps.settle();
        icon(page, "New folder").performLongClick();
        assertEquals("Open Rename Remove Uninstall Change icon Tint colour", rows(page));
        // In the folder menu shown above, index 1 is Rename.
        row(page, 1).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_rename)).setText("Games");
        rename.findViewById(R.id.btn_rename_ok).performClick();
        SampleApps.settle();
        // find matches the item's title and not the label text, so the folder is still found as
        // New folder while its label reads Games.
        assertEquals("Games", icon(page, "New folder").getText().toString());
        icon(page, "New folder").performLongClick();
        // Index 0 is Open; folderWindow is set only once the open has run, hence the polled wait.
        row(page, 0).performClick();
        SampleApps.settleUntil(() -> page.folderWindow != null);
        // The folder opened; a tap outside its panel closes it, and the next menu shows on the page.
        View folder = page.folderWindow;
        long now = SystemClock.uptimeMillis();
        // The point (1, 1) is the window's top-left corner, which the test treats as outside the
        // panel.
        folder.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        folder.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        SampleApps.settle();
        assertNull(page.folderWindow);

        icon(page, "Gamma").performLongClick();
        // Index 2 of the app's menu is taken as Remove; the next assertion expects Gamma gone.
        row(page, 2).performClick();
        SampleApps.settle();
        assertNull(find(page, "Gamma"));

        // A second activity on the same database must show the moved cell, the renamed folder and
        // no Gamma.
        HomeScreenView restarted = start();
        assertEquals(moved, icon(restarted, "This PC").getItem().cell.toString());
        assertEquals("Games", icon(restarted, "New folder").getText().toString());
        assertNull(find(restarted, "Gamma"));
    }

    private static HomeScreenView start() throws Exception {
        // It waits until This PC shows, so it suits only desktops that contain This PC.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> find(activity.pagerAdapter.getPage(0), "This PC") != null);
        return activity.pagerAdapter.getPage(0);
    }

    /** A finger held on the page until its long press fires. */
    private static void press(HomeScreenView page, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The press is sent to the page, in page coordinates.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // 700 ms of looper time with the finger down lets the long-press callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** The held finger moves to (toX, toY) in steps, rests there and lifts. */
    private static void drag(HomeScreenView page, float x, float y, float toX, float toY) throws Exception {
        long now = SystemClock.uptimeMillis();
        // Ten moves, each 1/10 of the way; at i = 10 the point is exactly (toX, toY).
        for (int i = 1; i <= 10; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 10, y + (toY - y) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A one-second rest at the target lets any timed reaction to hovering run before the
        // finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
        SampleApps.settle();
    }

    private static View row(HomeScreenView page, int index) {
        // It picks by position only, so it depends on the order of the menu rows.
        return ((ViewGroup) page.findViewById(R.id.menu_container)).getChildAt(index);
    }

    private static String rows(HomeScreenView page) {
        ViewGroup rows = page.findViewById(R.id.menu_container);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The item_text labels are joined by single spaces, for example "Open Remove
            // Properties".
            labels.append(i > 0 ? " " : "").append(((TextView) rows.getChildAt(i).findViewById(R.id.item_text)).getText());
        }
        return labels.toString();
    }

    private static AppTileLabel icon(HomeScreenView page, String title) {
        // icon fails the test when the title is missing; find returns null so absence can be
        // asserted.
        AppTileLabel icon = find(page, title);
        if (icon == null) {
            throw new AssertionError("No " + title + " on the desktop");
        }
        return icon;
    }

    private static AppTileLabel find(HomeScreenView page, String title) {
        // A null page yields null instead of throwing.
        for (int i = 0; page != null && i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            TileItem item = child instanceof AppTileLabel ? ((AppTileLabel) child).getItem() : null;
            if (item != null && title.equals(item.title)) {
                return (AppTileLabel) child;
            }
        }
        return null;
    }

    /** An app's menu › Uninstall: when the system's uninstall screen returns with the app gone, its icon leaves the desktop, also after a restart. */
    @Test
    public void appUninstalledFromItsMenuLeavesTheDesktop() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        storeDesktop(context, "Alpha", "Beta");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> find(home.pagerAdapter.getPage(0), "Beta") != null);
        HomeScreenView page = home.pagerAdapter.getPage(0);
        icon(page, "Beta").performLongClick();
        // Index 3 is Uninstall, which starts an activity for result.
        row(page, 3).performClick();
        // The test takes the intent the launcher started and answers it later as the system screen
        // would.
        Intent uninstall = shadowOf(home).getNextStartedActivityForResult().intent;
        // The package is deleted before the result comes back, so the launcher finds the app gone
        // when it handles the result.
        shadowOf(context.getPackageManager()).deletePackage("com.example.beta");
        shadowOf(home).receiveResult(uninstall, Activity.RESULT_OK, null);
        SampleApps.settleUntil(() -> find(page, "Beta") == null);
        assertNull(find(page, "Beta"));
        // Alpha must remain; icon fails if it is missing.
        icon(page, "Alpha");
        // Its row is gone too: a restarted home shows no Beta.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The restarted home has loaded once Alpha shows, and only then is Beta's absence
        // meaningful.
        SampleApps.settleUntil(() -> find(restarted.pagerAdapter.getPage(0), "Alpha") != null);
        assertNull(find(restarted.pagerAdapter.getPage(0), "Beta"));
    }

    /** An app removed while the home was stopped, missing past the stale time, is off the desktop of the next home. */
    @Test
    public void appRemovedWhileTheHomeWasStoppedIsGoneAtTheNextStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        storeDesktop(context, "Alpha", "Beta");
        // The controller is kept so the first home can be taken through pause, stop and destroy.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup().visible();
        SampleApps.settleUntil(() -> find(first.get().pagerAdapter.getPage(0), "Beta") != null);
        // The home is destroyed before the package is deleted, so the removal happens while no
        // home is running.
        first.pause().stop().destroy();
        shadowOf(context.getPackageManager()).deletePackage("com.example.beta");
        // Already recorded as missing for the stale time.
        JSONObject registry = MainActivity.loadSettings(context);
        registry.put("gone", new JSONObject().put("com.example.beta",
                new JSONObject().put("t", System.currentTimeMillis()).put("m", MainActivity.staleThresholdMs)));
        MainActivity.saveSettings(context, registry);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Both conditions are polled together, so the assertions run only after the desktop has
        // loaded and Beta is off it.
        SampleApps.settleUntil(() -> find(home.pagerAdapter.getPage(0), "Alpha") != null && find(home.pagerAdapter.getPage(0), "Beta") == null);
        assertNull(find(home.pagerAdapter.getPage(0), "Beta"));
        icon(home.pagerAdapter.getPage(0), "Alpha");
    }

    /** The desktop a previous session left: one icon for each installed sample app named. */
    private static void storeDesktop(Context context, String... names) throws Exception {
        // Each package is installed and its icon row inserted on one background thread.
        Thread store = new Thread(() -> {
            for (String name : names) {
                String pkg = "com.example." + name.toLowerCase();
                SampleApps.install(context, pkg, name);
                FileExplorerApp.getInstance().getViewItemRepository().insertItem(LauncherUtils2.toEntity("Desktop",
                        new ViewItem("", name, "", "AppIcon", pkg, pkg + ".MainActivity", false, false, -1, true, 0)));
            }
        });
        store.start();
        // join returns once every row is stored, before the caller starts MainActivity.
        store.join();
    }
}
