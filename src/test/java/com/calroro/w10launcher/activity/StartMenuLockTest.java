/*
 * Checks that Lock app from the start menu needs the right PIN, survives a fresh MainActivity and
 * holds back the app's launch until the PIN is entered. start builds the activity, waits for the
 * apps and opens the start menu; enterPin fills and confirms the latest dialog and then idles the
 * main looper.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.model.AppDetail;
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


@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMenuLockTest {

    /** Lock app from the app's menu with the right PIN: the lock is stored, and after a restart the app asks for the PIN. */
    @Test
    public void lockIsStoredAndGuardsTheLaunch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.lockme", "Lock Me");
        o_2.setAppPin(context, "4321");
        MainActivity activity = start();

        RecyclerView list = activity.findViewById(R.id.rv_start_menu);
        // The single installed app sits at adapter position 1.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = (RecyclerView) menu.getContentView();
        SampleApps.settle();
        // Row 3 of the popup is Lock app.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The wrong PIN, 1111 against 4321, leaves the app unlocked.
        enterPin("1111");
        assertTrue(!((AppDetail) activity.searchableApps.get(0)).isLocked);
        // The menu is opened afresh and its rows are read from the new popup window.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        rows = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        SampleApps.settle();
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        enterPin("4321");
        SampleApps.settle();

        // A second MainActivity has to find the lock in stored state, not in the first activity's
        // memory.
        MainActivity restarted = start();
        assertTrue(((AppDetail) restarted.searchableApps.get(0)).isLocked);
        RecyclerView restartedList = restarted.findViewById(R.id.rv_start_menu);
        restartedList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping the locked app starts nothing at first, only a PIN dialog.
        assertNull(shadowOf(restarted).getNextStartedActivity());
        enterPin("4321");
        // After the right PIN the launch intent targets the app's package.
        assertEquals("com.example.lockme", shadowOf(restarted).getNextStartedActivity().getComponent().getPackageName());
    }

    /**
     * Builds a visible MainActivity, waits until at least one app is loaded, and opens the start
     * menu.
     */
    private static MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !activity.searchableApps.isEmpty());
        activity.findViewById(R.id.iv_start).performClick();
        SampleApps.settle();
        return activity;
    }

    /**
     * Types pin into the latest dialog, confirms it, and idles the main looper so that the lock or
     * launch has happened when this returns.
     */
    private static void enterPin(String pin) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pin)).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
