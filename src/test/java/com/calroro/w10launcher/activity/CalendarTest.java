/*
 * Starts the home on an 800x480dp screen with one sample app and waits for its app list to load.
 * It then taps the task bar's date and time area and checks that the calendar panel ends up fully
 * visible, with its date text in the default accent colour.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calroro.w10launcher.SampleApps;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class CalendarTest {
    /** On a fresh install, tapping the task bar's date and time opens the calendar, its date in the default accent. */
    @Test
    public void tappingTheDateTimeOpensTheCalendar() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.first", "First App");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // A non-empty searchableApps list shows the home has finished its background app load, so
        // its views are ready to click.
        SampleApps.settleUntil(() -> !activity.searchableApps.isEmpty());

        activity.findViewById(R.id.ll_date_time).performClick();
        SampleApps.settle();

        View panel = activity.findViewById(R.id.cp_calendar);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // An alpha of 1 within 0.01 shows that any opening fade has finished after settling, not
        // just that the panel is VISIBLE.
        assertEquals(1f, panel.getAlpha(), 0.01f);
        // 0xFF0078D7 is the accent colour expected when no colour has been chosen yet.
        assertEquals(0xFF0078D7, ((TextView) activity.findViewById(R.id.ctc_calendar_date)).getCurrentTextColor());
    }
}
