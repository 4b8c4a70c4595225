package com.calroro.w10launcher.activity.gesture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.SampleApps;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.GestureDataEntity;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GestureSettingsTest {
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
        GestureSettings activity = Robolectric.buildActivity(GestureSettings.class).setup().visible().get();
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
