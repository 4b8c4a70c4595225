package unnamed;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Host view of a system app widget on the desktop. A press held for the long-press timeout is
 * taken from the widget and reported as a long click, so the desktop's widget menu opens.
 */
public class LauncherWidgetHostView extends AppWidgetHostView implements Runnable {
    public boolean longPressed;
    public float downX;
    public float downY;

    public LauncherWidgetHostView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            longPressed = false;
        }
        if (longPressed) {
            // The rest of the gesture belongs to the long click, not to the widget.
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                longPressed = false;
            }
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                removeCallbacks(this);
                postDelayed(this, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    removeCallbacks(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(this);
                break;
            default:
                break;
        }
        return false;
    }

    /** The long-press timeout passed with the finger still down. */
    @Override
    public void run() {
        if (getParent() != null && hasWindowFocus() && performLongClick()) {
            longPressed = true;
        }
    }
}
