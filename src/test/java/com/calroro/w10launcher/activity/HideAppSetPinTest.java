/*
 * Tests HideAppSetPin through its "screen" extra. In "set_pin" mode the old-PIN field is hidden.
 * In "change_pin" mode that field is shown, and the stored PIN changes only when the old one is
 * typed. Each test types into the PIN fields, presses Done, and reads the stored PIN back through
 * o_2.getAppPin.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calroro.w10launcher.util.o_2;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HideAppSetPinTest {
    /**
     * The screen extra picks the mode: "set_pin" or "change_pin".
     */
    private static HideAppSetPin start(String screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HideAppSetPin.class)
                .putExtra("screen", screen);
        return Robolectric.buildActivity(HideAppSetPin.class, intent).setup().get();
    }

    private static void type(HideAppSetPin activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void setsPinWhenBothEntriesMatch() {
        HideAppSetPin activity = start("set_pin");
        assertEquals(View.GONE, activity.findViewById(R.id.pinview_old_pin).getVisibility());
        type(activity, R.id.pinview_pin, "1234");
        type(activity, R.id.pinview_confirm_pin, "1234");
        activity.findViewById(R.id.doneBtn).performClick();

        assertEquals("1234", o_2.getAppPin(activity));
        // A matching pair stores the PIN and closes the screen.
        assertTrue(activity.isFinishing());
    }

    /** Done with the confirm entry left empty marks that entry and sets no PIN. */
    @Test
    public void setMarksTheEmptyConfirmEntry() {
        HideAppSetPin activity = start("set_pin");
        type(activity, R.id.pinview_pin, "1234");
        activity.findViewById(R.id.doneBtn).performClick();

        // String.valueOf turns the error into text, so an entry with no error reads "null" and
        // fails this check.
        assertEquals("Empty", String.valueOf(((EditText) activity.findViewById(R.id.pinview_confirm_pin)).getError()));
        assertEquals("", o_2.getAppPin(activity));
    }

    @Test
    public void changeKeepsOldPinUnlessTheOldOneIsTyped() {
        // A PIN of 1111 is stored first so that change mode has an old PIN to check against.
        o_2.setAppPin(RuntimeEnvironment.getApplication(), "1111");
        HideAppSetPin activity = start("change_pin");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pinview_old_pin).getVisibility());
        type(activity, R.id.pinview_old_pin, "9999");
        type(activity, R.id.pinview_pin, "2222");
        type(activity, R.id.pinview_confirm_pin, "2222");
        activity.findViewById(R.id.doneBtn).performClick();
        assertEquals("1111", o_2.getAppPin(activity));
        // A wrong old PIN keeps 1111 and leaves the screen open for another try.
        assertFalse(activity.isFinishing());

        // Only the old PIN is retyped; the new and confirm fields still hold 2222 from the first
        // try.
        type(activity, R.id.pinview_old_pin, "1111");
        activity.findViewById(R.id.doneBtn).performClick();
        assertEquals("2222", o_2.getAppPin(activity));
    }
}
