package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** The calendar flyout's frame: it holds the inflated calendar and closes on a touch outside it. */
public class CalendarPanel extends FrameLayout {
    /** The calendar itself; touches outside it close the panel. */
    public View content;

    public CalendarPanel(Context context) {
        super(context);
    }

    public CalendarPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(View content) {
        this.content = content;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect bounds = new Rect();
        if (event.getAction() == MotionEvent.ACTION_DOWN && content != null && content.getGlobalVisibleRect(bounds)
                && !bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
            setVisibility(View.GONE);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
