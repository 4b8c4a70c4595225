/*
 * Follows the gesture flow from settings to a stored action. It installs one sample app, opens
 * GestureSettings through the pro check and taps the first gesture. It then launches
 * ChooseActionActivity with the Intent that tap started. Picking the only listed app must write a
 * row to the gesture database and finish the chooser with RESULT_OK.
 */
package com.calroro.w10launcher.activity.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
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

import unnamed.GestureDataEntity;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class ChooseActionActivityTest {
    /**
     * openBehindTheProCheck sets the static MainActivity.isProVersion to true. Resetting it after
     * each test keeps the flag from carrying into later tests.
     */
    @After
    public void endPro() {
        MainActivity.isProVersion = false;
    }

    /** Tapping an app on the Apps page stores it as the gesture's action and closes with RESULT_OK. */
    @Test
    public void storesThePickedAppForTheGesture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.camera", "Camera");
        GestureSettings gestures = GestureSettingsTest.openBehindTheProCheck();
        SampleApps.settle();
        ((RecyclerView) gestures.findViewById(R.id.rv_gestures)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(gestures).getNextStartedActivity();
        assertEquals("swipe_up", intent.getStringExtra("gesture_name"));
        ChooseActionActivity activity = Robolectric.buildActivity(ChooseActionActivity.class, intent).setup().visible().get();
        SampleApps.settle();

        RecyclerView apps = activity.findViewById(R.id.recycler);
        // Exactly one row is expected because exactly one sample app was installed.
        assertEquals(1, apps.getAdapter().getItemCount());
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        SampleApps.settle();

        // The DAO is read on a new thread and the result awaited through the FutureTask, which
        // keeps the query off the test's main thread.
        FutureTask<List> read = new FutureTask<>(() -> FileExplorerApp.getInstance().getGestureDao().getAll());
        new Thread(read).start();
        List rows = read.get();
        // Rows for other gestures are skipped. The swipe_up row must hold the picked app's package
        // with type app.
        GestureDataEntity stored = null;
        for (Object row : rows) {
            if ("swipe_up".equals(((GestureDataEntity) row).gestureName)) {
                stored = (GestureDataEntity) row;
            }
        }
        assertEquals("app", stored.type);
        assertEquals("com.example.camera", stored.packageName);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Besides setting the result, the chooser must finish itself after a pick.
        assertTrue(activity.isFinishing());
    }
}
