package com.calroro.w10launcher.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LiquidGlassTabBarTest {
    @Test
    public void animatedSelectionSlidesToTheTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiquidGlassTabBar bar = new LiquidGlassTabBar(activity);
        LinearLayout row = new LinearLayout(activity);
        for (int i = 0; i < 3; i++) {
            row.addView(new View(activity), new LinearLayout.LayoutParams(100, 50));
        }
        bar.addView(row);
        activity.setContentView(bar);
        ShadowLooper.idleMainLooper();

        bar.selectTab(0, false);
        assertEquals(0f, bar.selectionPosition, 0f);
        bar.selectTab(2, true);
        assertEquals(0f, bar.selectionPosition, 0f);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(2f, bar.selectionPosition, 0.001f);
    }
}
