package unnamed;

import android.view.MotionEvent;

// Holds a touch event, published across threads.
public final class TouchEventHolder {
    /**
     * volatile, so a write on one thread is seen by readers on others.
     */
    public volatile MotionEvent lastMotionEvent;
}
