package com.calroro.w10launcher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The desktop pager. While an icon is dragged it is in drag mode: it takes no swipes, so the
 * finger moves the icon, and pages change only through the drag's edge flips.
 */
public class CustomViewPager extends ViewPager {
    /** The offscreen page limit the pager returns to after a transition widened it. */
    public int defaultOffscreenPageLimit = 1;
    /** The page transformer the pager returns to after a transition replaced it. */
    public ViewPager.PageTransformer defaultPageTransformer;
    public boolean dragMode;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragMode(boolean dragMode) {
        this.dragMode = dragMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !dragMode && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !dragMode && super.onTouchEvent(event);
    }
}
