package com.calroro.w10launcher.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScaleToFitLayoutTest {
    @Test
    public void shrinksChildToFitAndNeverEnlarges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScaleToFitLayout layout = new ScaleToFitLayout(activity);
        View wide = new View(activity);
        View small = new View(activity);
        layout.addView(wide, new FrameLayout.LayoutParams(400, 200));
        layout.addView(small, new FrameLayout.LayoutParams(100, 100));

        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 300, 300);

        assertEquals(0.75f, wide.getScaleX(), 0.001f);
        assertEquals(0.75f, wide.getScaleY(), 0.001f);
        assertEquals(1f, small.getScaleX(), 0.001f);
    }
}
