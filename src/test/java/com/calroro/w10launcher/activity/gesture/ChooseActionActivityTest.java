/*
 * Robolectric tests that walk from the gesture settings list into the action chooser, pick an app
 * or a shortcut, and then read the stored gesture row back from the app's gesture DAO. Each test
 * builds the chooser from the intent the settings screen started, because Robolectric only records
 * started activities. The second test also drags down on a home page and checks that the stored
 * shortcut is started, through a LauncherApps shadow that records the call. The static pro flag is
 * put back to false after every test.
 */
package com.calroro.w10launcher.activity.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.UserHandle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.google.android.material.tabs.TabLayout;
import com.protheme.launcher.winx2.launcher.R;

import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLauncherApps;

import unnamed.GestureDataEntity;
import unnamed.ShortcutsFragment;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class ChooseActionActivityTest {
    @After
    public void endPro() {
        // MainActivity.isProVersion is static, so a value set during one test would still be there
        // in the next; resetting it here starts each test from false.
        MainActivity.isProVersion = false;
    }

    /** Tapping an app on the Apps page stores it as the gesture's action and closes with RESULT_OK. */
    @Test
    public void storesThePickedAppForTheGesture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.camera", "Camera");
        GestureSettings gestures = GestureSettingsTest.openBehindTheProCheck();
        // Next, row 0 of the gesture list is clicked, which is swipe up, as the extra checked
        // below confirms; the click only records the chooser's intent, which is read back here.
        SampleApps.settle();
        ((RecyclerView) gestures.findViewById(R.id.rv_gestures)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(gestures).getNextStartedActivity();
        assertEquals("swipe_up", intent.getStringExtra("gesture_name"));
        // Building the chooser from that recorded intent hands it the gesture_name extra exactly
        // as the settings screen set it.
        ChooseActionActivity activity = Robolectric.buildActivity(ChooseActionActivity.class, intent).setup().visible().get();
        SampleApps.settle();

        RecyclerView apps = activity.findViewById(R.id.recycler);
        // Only Camera was installed, so the Apps page holds a single row and position 0 is Camera.
        assertEquals(1, apps.getAdapter().getItemCount());
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        SampleApps.settle();

        // The DAO read runs on its own thread and the test blocks on get(), which keeps the
        // database query off the main looper thread the test runs on.
        FutureTask<List> read = new FutureTask<>(() -> FileExplorerApp.getInstance().getGestureDao().getAll());
        new Thread(read).start();
        List rows = read.get();
        GestureDataEntity stored = null;
        // Picks the swipe_up row among all stored gestures; if there is none, stored stays null
        // and the first assertion below fails with a NullPointerException.
        for (Object row : rows) {
            if ("swipe_up".equals(((GestureDataEntity) row).gestureName)) {
                stored = (GestureDataEntity) row;
            }
        }
        assertEquals("app", stored.type);
        assertEquals("com.example.camera", stored.packageName);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** Camera's second shortcut chosen on the Actions page for swipe down is stored, the chooser returns, and a swipe down of the home starts it. */
    @Test
    @Config(shadows = StartingLauncherApps.class)
    public void storesThePickedShortcutAndASwipeDownStartsIt() throws Exception {
        // The static database is cleared first, because the read below takes row 0 as this test's
        // swipe down entry and so relies on the table holding only that row.
        FileExplorerApp.database = null;
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.camera", "Camera");
        // ShortcutInfo.Builder takes the shortcut's package from its context, so this wrapper
        // makes both shortcuts belong to com.example.camera rather than to the test app.
        Context camera = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "com.example.camera";
            }
        };
        // Selfie is added first and video second, which is why clicking the second shortcut row
        // below stores "video".
        for (String id : new String[] {"selfie", "video"}) {
            shadowOf(context.getSystemService(LauncherApps.class)).addDynamicShortcut(
                    new ShortcutInfo.Builder(camera, id).setShortLabel(id).setIntent(new Intent(Intent.ACTION_VIEW)).build());
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The pager's pages are made after setup, so the test waits until page 0 exists before
        // keeping it for the swipe.
        SampleApps.settleUntil(() -> home.pagerAdapter.getPage(0) != null);
        HomeScreenView page = home.pagerAdapter.getPage(0);
        GestureSettings gestures = GestureSettingsTest.openBehindTheProCheck();
        // Next, the row at position 1 is clicked, the swipe down gesture, as the stored
        // gestureName below shows; tab 1 of the chooser is then the Actions page.
        SampleApps.settle();
        ((RecyclerView) gestures.findViewById(R.id.rv_gestures)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent chooser = shadowOf(gestures).getNextStartedActivity();
        ChooseActionActivity actions = Robolectric.buildActivity(ChooseActionActivity.class, chooser).setup().visible().get();
        SampleApps.settle();
        ((TabLayout) actions.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        SampleApps.settle();
        RecyclerView apps = null;
        // The Actions page's app list is taken from the ShortcutsFragment the manager holds; each
        // app row carries its own nested shortcut list.
        for (Fragment fragment : actions.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShortcutsFragment) {
                apps = fragment.getView().findViewById(R.id.rv_list);
            }
        }
        RecyclerView shortcuts = apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_app_shortcut);
        // getChildCount counts laid-out rows, so both of Camera's shortcuts must be on screen.
        assertEquals(2, shortcuts.getChildCount());
        shortcuts.getChildAt(1).performClick();
        // Saving and finishing happen after the click, so the test waits on isFinishing before
        // reading the result code.
        SampleApps.settleUntil(actions::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(actions).getResultCode());

        FutureTask<List> read = new FutureTask<>(() -> FileExplorerApp.getInstance().getGestureDao().getAll());
        new Thread(read).start();
        GestureDataEntity stored = (GestureDataEntity) read.get().get(0);
        assertEquals("swipe_down shortcut com.example.camera video",
                stored.gestureName + " " + stored.type + " " + stored.packageName + " " + stored.action);

        // The drag starts at 70% of the width and 20% of the height and moves down by a tenth of
        // the height every 10 ms; after 5 moves y is 0.2h + 0.5h = 0.7h, so the finger travels
        // half the page height in 60 ms.
        long now = SystemClock.uptimeMillis();
        float x = page.getWidth() * 0.7f;
        float y = page.getHeight() * 0.2f;
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y + i * y / 2, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y + 5 * y / 2, 0));
        SampleApps.settleUntil(() -> StartingLauncherApps.started != null);
        assertEquals("com.example.camera/video", StartingLauncherApps.started);
    }

    /** Robolectric's LauncherApps cannot start shortcuts; this one records the shortcut started. */
    @Implements(LauncherApps.class)
    public static class StartingLauncherApps extends ShadowLauncherApps {
        /**
         * Static because Robolectric makes the shadow instance itself; the test reads the last
         * "package/shortcutId" through the class.
         */
        static String started;

        @Implementation
        protected void startShortcut(String packageName, String shortcutId, Rect sourceBounds, Bundle options, UserHandle user) {
            started = packageName + "/" + shortcutId;
        }
    }
}
