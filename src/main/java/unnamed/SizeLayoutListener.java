package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Waits for the view's next layout pass, then stops listening and gives the view the stored
 * layout width and height (pixels, or the LayoutParams constants).
 */
public class SizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final int width;
    public final int height;

    public SizeLayoutListener(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
