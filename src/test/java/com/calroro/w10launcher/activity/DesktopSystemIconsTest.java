package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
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

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.background.WallpapersActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.util.o_2;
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

import unnamed.AppTileLabel;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopSystemIconsTest {

    /**
     * Desktop menu › Desktop icons › This PC, Recycle Bin, Wallpaper and Hidden Apps › OK puts them
     * on the desktop; This PC opens the file explorer there, Wallpaper the wallpaper screen, and
     * Hidden Apps opens only with the right PIN.
     */
    @Test
    public void desktopIconsAreAddedAndOpen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.first", "First App");
        o_2.setAppPin(context, "4321");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !activity.searchableApps.isEmpty());
        HomeScreenView page = (HomeScreenView) activity.viewPager.getChildAt(activity.viewPager.getCurrentItem());

        page.performLongClick();
        SampleApps.settle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.menu_container), "Desktop icons");
        AlertDialog icons = (AlertDialog) ShadowDialog.getLatestDialog();
        SampleApps.settle();
        for (int id : new int[] {R.id.cb_this_pc, R.id.cb_recycle_bin, R.id.cb_wallpaper, R.id.cb_hidden_apps}) {
            icons.findViewById(id).performClick();
        }
        icons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SampleApps.settleUntil(() -> tile(page, "Recycle Bin") != null);

        assertNotNull(tile(page, "Recycle Bin"));
        tile(page, "This PC").performClick();
        SampleApps.settle();
        assertEquals(View.VISIBLE, activity.explorerView.getVisibility());
        assertEquals("This PC", ((TextView) activity.findViewById(R.id.Titlebar_name)).getText().toString());
        tile(page, "Wallpapers").performClick();
        assertEquals(WallpapersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tile(page, "Hidden Apps").performClick();
        enterPin("1111");
        assertNull(ShadowToast.getTextOfLatestToast());
        tile(page, "Hidden Apps").performClick();
        enterPin("4321");
        SampleApps.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Hidden Apps is empty", ShadowToast.getTextOfLatestToast());
    }

    private static void enterPin(String pin) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pin)).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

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
