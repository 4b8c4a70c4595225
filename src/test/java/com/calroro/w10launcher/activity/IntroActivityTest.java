/*
 * Robolectric test that sets "isIntroPending" in the launcher prefs, opens the intro and presses
 * Next through all seven pages, checking the pager position, the button label and the selected
 * dot. A final Next on the last page must clear the flag and finish the activity.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calroro.w10launcher.SampleApps;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.LauncherUtils;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class IntroActivityTest {
    /** "Next" walks every page, turns into "Done" on the last one, and that marks the intro done and closes it. */
    @Test
    public void nextWalksThePagesAndDoneEndsTheIntro() throws Exception {
        // commit() writes synchronously, so the flag is in place before the activity is built.
        LauncherUtils.getPrefs(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isIntroPending", true).commit();
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().visible().get();
        TextView next = activity.findViewById(R.id.btn_next);
        // The pager's page count and the number of dot views must match: 7 each.
        assertEquals(7, activity.viewPager.getAdapter().getCount());
        assertEquals(7, activity.dotsContainer.getChildCount());

        // Six clicks move from page 0 to page 6, and after each one the current item equals the
        // loop counter.
        for (int page = 1; page < 7; page++) {
            next.performClick();
            SampleApps.settle();
            assertEquals(page, activity.viewPager.getCurrentItem());
        }
        // On the last page, index 6, Next has become the "done" label, but the intro is still
        // open.
        assertEquals(activity.getString(R.string.intro_done), next.getText().toString());
        assertTrue(activity.dotsContainer.getChildAt(6).isSelected());
        assertFalse(activity.isFinishing());

        next.performClick();
        // The default is true, so reading false proves the flag was written as false, not just
        // left missing.
        assertFalse(LauncherUtils.getPrefs(activity).getBoolean("isIntroPending", true));
        assertTrue(activity.isFinishing());
    }
}
