/*
 * Robolectric test of the first-run flow on an 800×480 dp screen. It runs the splash on the main
 * looper's fake clock, expecting nothing before the 5 s mark and, just after it, the intro
 * followed by the home screen, with the intro flagged pending. It then runs the home and the
 * intro, skips the intro, and waits until first launch is over. A second splash must start only
 * the home screen.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calroro.w10launcher.SampleApps;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import unnamed.LauncherUtils;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class SplashActivityTest {
    /**
     * On first launch the splash waits 3.5 s plus the 1.5 s forward, then opens the intro over the
     * home screen and closes; once the home has started, a second run opens the home alone.
     */
    @Test
    public void forwardsToTheIntroOverTheHomeScreenOnTheFirstRunOnly() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The default of true means a missing key also counts as the first launch.
        assertTrue(LauncherUtils.getPrefs(activity).getBoolean("isAppLoadingFirstTime", true));

        // 4900 ms is just short of the 3.5 s wait plus the 1.5 s forward, 5000 ms in all, so
        // nothing may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // 200 ms more brings the clock to 5100 ms, past the 5000 ms point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Started activities come out in order: the intro first, then the home screen.
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(LauncherUtils.getPrefs(activity).getBoolean("isIntroPending", false));

        // The home screen is run so it can mark the first launch as finished, which the wait below
        // depends on.
        Robolectric.buildActivity(MainActivity.class, home).setup().visible();
        IntroActivity introActivity = Robolectric.buildActivity(IntroActivity.class, intro).setup().visible().get();
        introActivity.findViewById(R.id.btn_skip).performClick();
        assertFalse(LauncherUtils.getPrefs(activity).getBoolean("isIntroPending", true));
        // isFirstLaunch changes asynchronously, so the test polls until it turns false.
        SampleApps.settleUntil(() -> !LauncherUtils.isFirstLaunch(activity));

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SampleApps.settleUntil(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // No second activity follows, so the intro is not shown again.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
