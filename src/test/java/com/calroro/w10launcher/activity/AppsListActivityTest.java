/*
 * Checks the app picker on its own. Two sample apps are installed and the picker is started with a
 * position and section extra. Clicking the second row must finish the activity with RESULT_OK and
 * a result intent that carries the chosen package and echoes the slot extras unchanged.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.model.AppDetail;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppPickerAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppsListActivityTest {
    /** The picker opened to change a start menu tile lists the installed apps; tapping one returns it for that slot. */
    @Test
    public void listsAppsAndReturnsThePickedOneForTheSlot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.alpha", "Alpha");
        SampleApps.install(context, "com.example.beta", "Beta");
        // Position 3 and section "Apps" are only slot markers; the result must return them as
        // given so the caller knows which tile to replace.
        Intent intent = new Intent(context, AppsListActivity.class).putExtra("position", 3).putExtra("section", "Apps");
        AppsListActivity activity = Robolectric.buildActivity(AppsListActivity.class, intent).setup().visible().get();
        SampleApps.settle();

        RecyclerView list = activity.findViewById(R.id.app_picker_list);
        // Only the two installed apps are listed.
        assertEquals(2, list.getAdapter().getItemCount());
        AppPickerAdapter.Row row = (AppPickerAdapter.Row) list.findViewHolderForAdapterPosition(1);
        // Row 1 is checked against filteredApps index 1, so the adapter's order and the filtered
        // list's order must agree. With only alpha and beta installed, that index holds the beta
        // package.
        AppDetail beta = (AppDetail) activity.filteredApps.get(1);
        assertEquals("com.example.beta", beta.pkg);
        assertEquals(beta.label, row.labelView.getText().toString());
        row.itemView.performClick();

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The result carries the package plus the position and section taken from the starting
        // intent.
        assertEquals("com.example.beta", result.getStringExtra("pkg"));
        assertEquals(3, result.getIntExtra("position", -1));
        assertEquals("Apps", result.getStringExtra("section"));
    }
}
