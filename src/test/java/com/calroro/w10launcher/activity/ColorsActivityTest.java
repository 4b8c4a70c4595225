/*
 * Opens the colours screen on its own and checks that the stored text colour starts as white. It
 * then taps the black card and checks the stored value and which selection mark shows. Finally it
 * presses back and expects the activity to finish with RESULT_OK and the isTextColorChanged flag
 * set in the result.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.calroro.w10launcher.SampleApps;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.Preconditions;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ColorsActivityTest {
    /** Picking black text stores it, marks it selected, and back returns "isTextColorChanged" to the settings screen. */
    @Test
    public void pickingBlackTextStoresItAndReportsTheChange() throws Exception {
        ColorsActivity activity = Robolectric.buildActivity(ColorsActivity.class).setup().visible().get();
        // The text colour is stored and read back as a hex string; a fresh preference store gives
        // white.
        assertEquals("#FFFFFF", Preconditions.getTextColor(activity));

        activity.findViewById(R.id.cardViewBlack).performClick();
        // The click stores the new colour at once, before back is pressed.
        assertEquals("#000000", Preconditions.getTextColor(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_black_selected).getVisibility());
        // Only one selection mark is visible at a time: black's shows and white's is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_white_selected).getVisibility());

        activity.findViewById(R.id.iv_back).performClick();
        // Settling runs any posted work from the back click before the finish state and result are
        // read.
        SampleApps.settle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isTextColorChanged", false));
    }
}
