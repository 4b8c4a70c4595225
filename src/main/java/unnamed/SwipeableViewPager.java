/*
 * A ViewPager whose scrolling and touch handling depend on swipeEnabled. While it is false, every
 * scroll query, intercept and touch event returns false, so the pager ignores swipes.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class SwipeableViewPager extends ViewPager {
    /**
     * Left false by the constructor, so swiping stays off until this is set.
     */
    public boolean swipeEnabled;

    @Override
    public final boolean canScrollHorizontally(int direction) {
        return this.swipeEnabled && super.canScrollHorizontally(direction);
    }

    @Override
    public final boolean canScrollVertically(int direction) {
        return this.swipeEnabled && super.canScrollVertically(direction);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return this.swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return this.swipeEnabled && super.onTouchEvent(event);
    }

    public SwipeableViewPager(Context context) {
        super(context);
    }
}
