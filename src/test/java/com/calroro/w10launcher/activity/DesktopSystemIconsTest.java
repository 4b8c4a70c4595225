/*
 * Robolectric tests of the desktop menu's "Desktop icons" dialog, run with native graphics and a
 * fresh database for each test. openDesktopIcons long-clicks the current home page and taps the
 * entry whose text is "Desktop icons". The tests then tick toggles and confirm with the positive
 * button. tile finds the resulting AppTileLabel children of the page by item title, and clicks on
 * those tiles are checked for the explorer, the wallpaper screen, PIN prompts and toasts. enterPin
 * answers the latest PIN dialog, and click finds a view by its visible text.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.background.WallpapersActivity;
import com.calroro.w10launcher.home.DesktopFolderAndPageTest;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.util.o_2;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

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

import unnamed.AppTileLabel;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopSystemIconsTest {

    /** A fresh install's database: the desktops that earlier tests stored in this JVM are not this one's. */
    @Before
    public void freshDatabase() {
        FileExplorerApp.database = null;
    }

    /**
     * Desktop menu › Desktop icons › This PC, Recycle Bin, Wallpaper and Hidden Apps › OK puts them
     * on the desktop; This PC opens the file explorer there, Wallpaper the wallpaper screen, and
     * Hidden Apps opens only with the right PIN.
     */
    @Test
    public void desktopIconsAreAddedAndOpen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.first", "First App");
        // The PIN is set before the activity starts; 4321 is the right PIN below and 1111 the
        // wrong one.
        o_2.setAppPin(context, "4321");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !activity.searchableApps.isEmpty());
        // Takes the view pager's child at the current item's index as the visible home page.
        HomeScreenView page = (HomeScreenView) activity.viewPager.getChildAt(activity.viewPager.getCurrentItem());

        AlertDialog icons = openDesktopIcons(page);
        for (int id : new int[] {R.id.cb_this_pc, R.id.cb_recycle_bin, R.id.cb_wallpaper, R.id.cb_hidden_apps}) {
            icons.findViewById(id).performClick();
        }
        icons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The Recycle Bin tile showing up is the signal that the confirmed icons were added.
        SampleApps.settleUntil(() -> tile(page, "Recycle Bin") != null);

        assertNotNull(tile(page, "Recycle Bin"));
        tile(page, "This PC").performClick();
        SampleApps.settle();
        // This PC opens the explorer view inside the same activity, with its title bar reading
        // "This PC".
        assertEquals(View.VISIBLE, activity.explorerView.getVisibility());
        assertEquals("This PC", ((TextView) activity.findViewById(R.id.Titlebar_name)).getText().toString());
        // The tile added by the Wallpaper toggle is titled "Wallpapers"; clicking it starts
        // WallpapersActivity.
        tile(page, "Wallpapers").performClick();
        assertEquals(WallpapersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tile(page, "Hidden Apps").performClick();
        enterPin("1111");
        // A wrong PIN shows no toast, so the toast checked next can only come from the right PIN.
        assertNull(ShadowToast.getTextOfLatestToast());
        tile(page, "Hidden Apps").performClick();
        enterPin("4321");
        SampleApps.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // No app is hidden, so the right PIN leads to the empty-list toast instead of a list.
        assertEquals("Hidden Apps is empty", ShadowToast.getTextOfLatestToast());
    }

    /**
     * All desktop icons ticked and OK: the dialog opens again with them ticked, and unticking
     * Booster takes it off with no icon twice. The Locked Apps icon's menu Open asks for the PIN.
     */
    @Test
    public void desktopIconsDialogShowsWhatIsOnTheDesktop() throws Exception {
        o_2.setAppPin(RuntimeEnvironment.getApplication(), "4321");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        HomeScreenView page = (HomeScreenView) activity.viewPager.getChildAt(activity.viewPager.getCurrentItem());
        AlertDialog icons = openDesktopIcons(page);
        List<ToggleButton> shown = new ArrayList<>();
        // Only toggles that are shown are ticked and recorded, so the expected tile count matches
        // what the dialog offers.
        for (int id : TOGGLES) {
            if (icons.findViewById(id).isShown()) {
                shown.add(icons.findViewById(id));
                icons.findViewById(id).performClick();
            }
        }
        icons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One tile per ticked toggle: the wait ends when the page's title count equals the number
        // ticked.
        SampleApps.settleUntil(() -> DesktopFolderAndPageTest.titles(page).size() == shown.size());

        icons = openDesktopIcons(page);
        for (int id : TOGGLES) {
            // On reopening, each toggle must be checked exactly when it is shown, so the dialog
            // reflects what is on the desktop.
            assertEquals(icons.findViewById(id).isShown(), ((ToggleButton) icons.findViewById(id)).isChecked());
        }
        icons.findViewById(R.id.cb_booster).performClick();
        icons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SampleApps.settle();
        // Comparing the set size with the list size shows that no title appears twice after
        // Booster is unticked.
        assertEquals(shown.size() - 1, new HashSet<>(DesktopFolderAndPageTest.titles(page)).size());
        assertEquals(shown.size() - 1, DesktopFolderAndPageTest.titles(page).size());
        assertFalse(DesktopFolderAndPageTest.titles(page).contains("Booster"));

        // Long-clicking the Locked Apps tile opens its menu on the page; child 0 of menu_container
        // is Open.
        tile(page, "Locked Apps").performLongClick();
        ((ViewGroup) page.findViewById(R.id.menu_container)).getChildAt(0).performClick();
        SampleApps.settle();
        // Open must first show a PIN dialog, and no folder window may be open before the PIN is
        // given.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_pin));
        assertNull(page.folderWindow);
    }

    /**
     * The thirteen toggle ids of the Desktop icons dialog; the second test walks them in this
     * order.
     */
    private static final int[] TOGGLES = {R.id.cb_this_pc, R.id.cb_user, R.id.cb_recycle_bin, R.id.cb_theme, R.id.cb_settings,
            R.id.cb_wallpaper, R.id.cb_widgets, R.id.cb_locked_apps, R.id.cb_hidden_apps, R.id.cb_flash, R.id.cb_booster,
            R.id.cb_spin_wheel, R.id.cb_daily_checkin};

    /** Desktop menu › Desktop icons, once it shows what is on the desktop. */
    public static AlertDialog openDesktopIcons(HomeScreenView page) throws Exception {
        // Long-clicking the page opens the desktop menu as the latest dialog, and click then taps
        // the row whose text is "Desktop icons".
        page.performLongClick();
        SampleApps.settle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.menu_container), "Desktop icons");
        SampleApps.settle();
        // After the tap, the latest dialog must be the Desktop icons AlertDialog, or the cast
        // fails.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Types the PIN into the latest dialog, confirms, and runs the main looper's queued work so
     * its outcome is visible.
     */
    private static void enterPin(String pin) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pin)).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first for a TextView showing label and clicks the nearest view, from that
     * TextView upward, that has a click listener. The return ends only the current call, so every
     * matching TextView in the tree is clicked.
     */
    private static void click(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            for (View v = root; v != null; v = (View) v.getParent()) {
                if (v.hasOnClickListeners()) {
                    v.performClick();
                    return;
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), label);
            }
        }
    }

    /**
     * Searches only the page's direct children and returns the first tile whose item title equals
     * label. It returns null when none matches, which the settleUntil conditions above rely on.
     */
    private static AppTileLabel tile(HomeScreenView page, String label) {
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof AppTileLabel && ((AppTileLabel) child).getItem() != null
                    && label.equals(((AppTileLabel) child).getItem().title)) {
                return (AppTileLabel) child;
            }
        }
        return null;
    }
}
