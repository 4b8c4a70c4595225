/*
 * DrawerLayout that turns any non-exact measure spec into an exact one before measuring. It uses
 * the spec's own size for AT_MOST and the display's pixel size for UNSPECIFIED.
 */
package com.calroro.w10launcher.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class WfmDrawerLayout extends DrawerLayout {

    public WfmDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WfmDrawerLayout(Context context) {
        this(context, null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = getResources().getDisplayMetrics().widthPixels;
        int maxHeight = getResources().getDisplayMetrics().heightPixels;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // DrawerLayout itself expects exact specs. AT_MOST 720 becomes EXACTLY 720, and
        // UNSPECIFIED becomes EXACTLY the display width, such as 1080 on a screen 1080 pixels
        // wide.
        if (widthMode != MeasureSpec.EXACTLY) {
            int width = widthMode == MeasureSpec.AT_MOST
                    ? MeasureSpec.getSize(widthMeasureSpec)
                    : maxWidth;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            int height = heightMode == MeasureSpec.AT_MOST
                    ? MeasureSpec.getSize(heightMeasureSpec)
                    : maxHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
