/*
 * Tests that EditTextTaskActivity keeps one note for each page number given in the page_no extra.
 * Each call to open builds a new activity, so reading the note field of a fresh instance shows
 * what an earlier instance saved with Done.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.calroro.w10launcher.SampleApps;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EditTextTaskActivityTest {
    /**
     * Builds a new activity for the given page each time. A note shown in it therefore had to be
     * stored by an earlier instance, not kept in memory.
     */
    private static EditTextTaskActivity open(int page) {
        // As the notes tile on the desktop opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTextTaskActivity.class)
                .putExtra("page_no", page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(EditTextTaskActivity.class, intent).setup().get();
    }

    /** A note typed and saved with Done is kept for its page and shown again when the notes are reopened. */
    @Test
    public void savesTheNoteOfItsPage() throws Exception {
        EditTextTaskActivity activity = open(2);
        ((EditText) activity.findViewById(R.id.et_note)).setText("Buy milk");
        activity.findViewById(R.id.tv_done).performClick();
        SampleApps.settle();

        // Done finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals("Buy milk", ((EditText) open(2).findViewById(R.id.et_note)).getText().toString());
        // Page 3 starts empty even though page 2 has a note, so notes are not shared across pages.
        assertEquals("", ((EditText) open(3).findViewById(R.id.et_note)).getText().toString());

        // Opened with no extras, Done saves the note under page 0.
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), EditTextTaskActivity.class);
        activity = Robolectric.buildActivity(EditTextTaskActivity.class, bare).setup().get();
        ((EditText) activity.findViewById(R.id.et_note)).setText("Call home");
        activity.findViewById(R.id.tv_done).performClick();
        SampleApps.settle();
        // Reopening page 0 shows the note typed into the activity that had no extras.
        assertEquals("Call home", ((EditText) open(0).findViewById(R.id.et_note)).getText().toString());
    }
}
