/*
 * Tests LauncherSettingsActivity on SDK 35 with an 800 by 480 dp screen. One test checks that the
 * hide-taskbar-icons switch is stored at once and reported in the activity result when the screen
 * closes. The other opens settings from the start menu and checks that the consent row stays
 * hidden.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calroro.w10launcher.SampleApps;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.Preconditions;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class LauncherSettingsActivityTest {
    /** Turning on "Hide Taskbar Icons" stores it, and closing the screen reports the change to the launcher. */
    @Test
    public void hidingTaskbarIconsIsStoredAndReportedOnClose() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettingsActivity.class);
        LauncherSettingsActivity activity = Robolectric.buildActivity(LauncherSettingsActivity.class, intent)
                .setup().visible().get();
        SampleApps.settle();

        activity.findViewById(R.id.cb_hide_taskbar_icons).performClick();
        // The preference is written as soon as the switch is clicked, before the screen closes.
        assertTrue(Preconditions.getPrefs(activity).getBoolean("isTaskbarIconsHidden", false));

        activity.findViewById(R.id.iv_back).performClick();
        SampleApps.settle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Closing returns RESULT_OK with a setHideTaskBar extra set to true for the launcher to
        // act on.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("setHideTaskBar", false));
    }

    /** Start menu › Settings › security section, consent not required: no "Privacy settings" row to tap (it crashed the screen). */
    @Test
    public void privacySettingsRowIsHiddenWhenConsentIsNotRequired() throws Exception {
        SampleApps.install(RuntimeEnvironment.getApplication(), "com.example.first", "First App");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !home.searchableApps.isEmpty());
        home.startButton.performClick();
        home.findViewById(R.id.iv_settings).performClick();
        // The settings activity is built from the intent that the start menu's settings button
        // started.
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();
        SampleApps.settle();
        ((ListView) settings.findViewById(R.id.lv_quick_access)).performItemClick(null, 1, 1);
        SampleApps.settle();

        assertEquals(View.GONE, settings.findViewById(R.id.tv_consent).getVisibility());
    }
}
