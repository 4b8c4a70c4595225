package com.calroro.w10launcher.activity.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.GestureDataEntity;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class GestureSettingsTest {
    /**
     * Opens the gesture screen as the settings screen does: not while the pro check refuses it,
     * then once the test has set the pro version on (the one thing a test may set paid).
     */
    public static GestureSettings openBehindTheProCheck() {
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        // Section 4 of the quick-access list is the advanced features with the gesture entry.
        ListView sections = settings.findViewById(R.id.lv_quick_access);
        sections.performItemClick(null, 4, 4);
        settings.findViewById(R.id.ll_gesture_settings).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
        MainActivity.isProVersion = true;
        settings.findViewById(R.id.ll_gesture_settings).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(GestureSettings.class, started).setup().visible().get();
    }

    @After
    public void endPro() {
        MainActivity.isProVersion = false;
    }

    /** The screen lists each gesture with its stored action; tapping a gesture opens the action chooser for it. */
    @Test
    public void listsGestureActionsAndOpensTheChooser() throws Exception {
        GestureDataEntity stored = new GestureDataEntity();
        stored.gestureName = "swipe_down";
        stored.type = "app";
        stored.appName = "Camera";
        stored.packageName = "com.example.camera";
        Thread insert = new Thread(() -> FileExplorerApp.getInstance().getGestureDao().insertAll(stored));
        insert.start();
        insert.join();
        GestureSettings activity = openBehindTheProCheck();
        SampleApps.settle();

        RecyclerView list = activity.findViewById(R.id.rv_gestures);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder down = list.findViewHolderForAdapterPosition(1);
        assertEquals("Camera", ((TextView) down.itemView.findViewById(R.id.tv_gesture_action)).getText().toString());
        down.itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseActionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("swipe_down", started.getStringExtra("gesture_name"));
    }
}
