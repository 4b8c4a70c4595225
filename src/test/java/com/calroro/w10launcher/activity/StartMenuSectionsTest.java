/*
 * Checks the start menu's sectioned tile list with three sample apps installed. It expects five
 * adapter items: a header at 0, the calendar tile at 1, the Photos tile at 2, a header at 3 and
 * the Apps header at 4. Four seconds of looper time must swap the calendar tile's progress bar for
 * its image, and tapping Photos must launch the gallery app.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.SampleApps;
import com.protheme.launcher.winx2.launcher.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class StartMenuSectionsTest {
    /** The start menu shows its three sections; the calendar's live tile turns, the Photos tile opens the gallery app. */
    @Test
    public void showsTheSectionsAndOpensATile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric resolves the calendar and gallery selectors by their launcher intent, to the first app.
        SampleApps.install(context, "com.example.gallery", "Gallery");
        SampleApps.install(context, "com.example.notes", "Notes");
        SampleApps.install(context, "com.example.weather", "Weather");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        activity.findViewById(R.id.iv_start).performClick();
        RecyclerView sections = activity.findViewById(R.id.rv_sectioned);
        // Waits until the adapter is attached and holds all five items, because the list is filled
        // after the start button is tapped.
        SampleApps.settleUntil(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 5);

        assertEquals("Life at a glance", text(sections, 0, R.id.section_name));
        assertEquals("Photos", text(sections, 2, R.id.tvtag));
        assertEquals("Play and explore", text(sections, 3, R.id.section_name));
        assertEquals("Apps", text(sections, 4, R.id.section_name));
        View calendar = sections.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.frame_progress_bar).getVisibility());
        // Moves the main looper's clock forward four seconds so that the calendar tile's timed
        // update runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, calendar.findViewById(R.id.frame_progress_bar).getVisibility());
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.img_start_menu_item).getVisibility());

        // The Photos tile at position 2 resolves to the gallery app, as the earlier comment
        // explains.
        sections.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("com.example.gallery", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    /**
     * Reads the text of the view with id inside the holder at position; the holder has to be bound
     * already.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
