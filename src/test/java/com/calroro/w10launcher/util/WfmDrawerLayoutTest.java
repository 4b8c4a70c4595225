package com.calroro.w10launcher.util;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WfmDrawerLayoutTest {
    @Test
    public void measuresAtMostAsExactly() {
        WfmDrawerLayout drawer = new WfmDrawerLayout(RuntimeEnvironment.getApplication());
        drawer.addView(new View(RuntimeEnvironment.getApplication()));
        // DrawerLayout itself refuses anything but EXACTLY; the wrapper turns AT_MOST into it.
        drawer.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST));
        assertEquals(320, drawer.getMeasuredWidth());
        assertEquals(480, drawer.getMeasuredHeight());
    }
}
