package unnamed;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Watches the touches of a desktop page for multi-finger gestures and for the swipe up and down
 * that run their stored action (MainActivity.performGestureAction). A pinch (scaling) must never
 * turn into a long press or a drag: as soon as it begins, every pending long press of the page
 * and of its children ends. callback's owner is the page.
 */
public final class TouchRouter {
    public final Activity activity;
    public final AdLoadErrorTask callback;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    /** A second finger is down in the current gesture. */
    public boolean multiTouch;
    /** A pinch is going on in the current gesture. */
    public boolean scaling;

    public TouchRouter(Activity activity, AdLoadErrorTask callback) {
        this.activity = activity;
        this.callback = callback;
        this.scaleDetector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                cancelPresses();
                return true;
            }
        });
        this.gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
                // A scroll with two fingers is part of a pinch, not of a press.
                if (multiTouch || scaling) {
                    cancelPresses();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // A mostly vertical fling of one finger on the bare page is the swipe up or down
                // gesture; a pinch, a drag, a widget's frame or an open folder keeps it.
                HomeScreenView page = (HomeScreenView) callback.owner;
                if (multiTouch || scaling || page.dragController.item != null || page.widgetDriving
                        || page.widgetCarrying || page.folderWindow != null
                        || Math.abs(velocityY) <= Math.abs(velocityX) || !(activity instanceof MainActivity)) {
                    return false;
                }
                ((MainActivity) activity).performGestureAction(GestureAdapter.NAMES[velocityY < 0 ? 0 : 1]);
                return true;
            }
        });
    }

    /** Ends the pending long presses of the page, of its children and of its widgets. */
    public void cancelPresses() {
        HomeScreenView page = (HomeScreenView) callback.owner;
        page.cancelLongPress();
        for (int i = 0; i < page.getChildCount(); i++) {
            page.getChildAt(i).cancelLongPress();
        }
        page.removeCallbacks(page.longPressRunnable);
        page.pressedItem = null;
    }
}
