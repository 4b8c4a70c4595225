/*
 * Robolectric tests that assign an action to the swipe-up gesture through the gesture settings and
 * chooser screens, then swipe the home page and check the result. The result is either starting an
 * installed app or showing the notification panel. chooseLauncherAction taps the gesture row,
 * builds the chooser from the recorded intent, picks a row on its launcher tab and hands the
 * result back with receiveResult. freshDatabase runs before each test and endPro after it, so
 * neither the stored desktop nor the static pro flag carries over. swipeUp sends its events
 * straight to the page rather than through the window.
 */
package com.calroro.w10launcher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;
import com.calroro.w10launcher.activity.gesture.GestureSettings;
import com.calroro.w10launcher.activity.gesture.GestureSettingsTest;
import com.google.android.material.tabs.TabLayout;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.LauncherActionsFragment;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class DesktopGestureTest {
    /**
     * Runs before each test so it starts from a new store, not what an earlier test in this JVM
     * left.
     */
    @Before
    public void freshDatabase() {
        FileExplorerApp.database = null;
    }

    /**
     * MainActivity.isProVersion is static, so it is put back to false after each test to keep it
     * from leaking into later tests.
     */
    @After
    public void endPro() {
        MainActivity.isProVersion = false;
    }

    /** An app assigned to swipe up in the gesture settings starts on a swipe up of the desktop; unpaid, nothing starts. */
    @Test
    public void swipeUpStartsTheAssignedApp() throws Exception {
        SampleApps.install(RuntimeEnvironment.getApplication(), "com.example.camera", "Camera");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Page 0 is created after setup, so the test waits until the adapter has it.
        SampleApps.settleUntil(() -> home.pagerAdapter.getPage(0) != null);
        HomeScreenView page = home.pagerAdapter.getPage(0);

        // Row 0 of the gesture list is swipe up; clicking it starts the chooser.
        GestureSettings gestures = GestureSettingsTest.openBehindTheProCheck();
        SampleApps.settle();
        ((RecyclerView) gestures.findViewById(R.id.rv_gestures)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records started intents rather than launching them, so the chooser is built
        // by hand from the recorded intent.
        Intent chooser = shadowOf(gestures).getNextStartedActivity();
        ChooseActionActivity actions = Robolectric.buildActivity(ChooseActionActivity.class, chooser).setup().visible().get();
        // The assertion below expects the first row of the chooser's opening list to start Camera,
        // the only app installed here.
        SampleApps.settle();
        ((RecyclerView) actions.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        SampleApps.settle();
        // Draining the queue of started activities leaves only what the swipe starts for the
        // checks below.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // What the home started on its own before the swipe.
        }

        // The swipe may take a few looper turns to start the app, so the test waits until an
        // intent is queued.
        swipeUp(page);
        // peekNextStartedActivity leaves the intent queued for the assertion that follows.
        SampleApps.settleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("com.example.camera", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());

        // With the pro flag cleared, the same swipe starts nothing.
        MainActivity.isProVersion = false;
        swipeUp(page);
        SampleApps.settle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Swipe up set to the notification panel on the chooser's launcher page opens the panel on a
     * swipe up; row 10 (hidden apps), of the premium rows 9 to 11, is taken as the pro version has them unlocked.
     */
    @Test
    public void swipeUpRunsTheChosenLauncherAction() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> home.pagerAdapter.getPage(0) != null);
        HomeScreenView page = home.pagerAdapter.getPage(0);
        GestureSettings gestures = GestureSettingsTest.openBehindTheProCheck();
        SampleApps.settle();

        chooseLauncherAction(gestures, 1);
        // The panel is hidden before the swipe, so VISIBLE afterwards can only come from the
        // gesture.
        assertEquals(View.GONE, home.notificationPanel.getVisibility());
        swipeUp(page);
        SampleApps.settleUntil(() -> home.notificationPanel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.notificationPanel.getVisibility());

        // Row 10 is one of the premium rows, and the choice is expected to take; the gesture list
        // then shows the key launcher_app_hidden as its action text.
        chooseLauncherAction(gestures, 10);
        RecyclerView list = gestures.findViewById(R.id.rv_gestures);
        assertEquals("launcher_app_hidden", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gesture_action)).getText().toString());
    }

    /** Taps swipe up in the gesture list, then the given row of the chooser's launcher page, and hands the result back. */
    private static void chooseLauncherAction(GestureSettings gestures, int row) throws Exception {
        ((RecyclerView) gestures.findViewById(R.id.rv_gestures)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click recorded the chooser intent; it is kept so the result can later be matched to
        // it.
        Intent chooser = shadowOf(gestures).getNextStartedActivity();
        ChooseActionActivity actions = Robolectric.buildActivity(ChooseActionActivity.class, chooser).setup().visible().get();
        // Tab 2 is the chooser's launcher page.
        SampleApps.settle();
        ((TabLayout) actions.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        SampleApps.settle();
        // The launcher list is found by scanning the chooser's fragments for
        // LauncherActionsFragment; list stays null if none is attached.
        RecyclerView list = null;
        for (Fragment fragment : actions.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LauncherActionsFragment) {
                list = fragment.getView().findViewById(R.id.rv_list);
            }
        }
        // Twelve launcher actions are expected, rows 0 to 11.
        assertEquals(12, list.getAdapter().getItemCount());
        // Scrolling first makes sure a view holder exists for a row as far down as 10.
        list.scrollToPosition(row);
        SampleApps.settle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // A pick finishes the chooser with RESULT_OK, and that result is then handed to the
        // gesture screen with no data intent.
        SampleApps.settleUntil(actions::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(actions).getResultCode());
        shadowOf(gestures).receiveResult(chooser, Activity.RESULT_OK, null);
        SampleApps.settle();
    }

    /** A finger drawn quickly up the page's right side. */
    private static void swipeUp(HomeScreenView page) {
        // The finger starts at 70% of the width and 80% of the height, then climbs y/8 every 10 ms
        // over five moves and lifts at 3y/8 after 60 ms; with a height of 1000 it goes from 800 to
        // 300.
        long now = SystemClock.uptimeMillis();
        float x = page.getWidth() * 0.7f;
        float y = page.getHeight() * 0.8f;
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y - i * y / 8, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y - 5 * y / 8, 0));
    }
}
