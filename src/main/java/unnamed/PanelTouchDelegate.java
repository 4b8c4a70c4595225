package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import com.calroro.w10launcher.panel.PanelGridView;
import com.calroro.w10launcher.panel.PanelSliderView;

/**
 * Routes touches on the part of a slider's content view that extends past the slider's right edge
 * to that slider. On ACTION_DOWN it picks the first slider that is a direct child of the grid,
 * only while the grid is not dragging, whose overflow band contains the touch. The rest of the
 * gesture then goes to that slider in its own coordinates until UP or CANCEL.
 */
public final class PanelTouchDelegate extends TouchDelegate {
    /**
     * Set on ACTION_DOWN and kept for the gesture; cleared on UP or CANCEL and reset on the next
     * DOWN.
     */
    public PanelSliderView pressedSlider;
    public final PanelSliderView[] sliders;
    public final PanelGridView gridView;

    public PanelTouchDelegate(Rect rect, View view, PanelSliderView[] panelSliderViewArr, PanelGridView panelGridView) {
        super(rect, view);
        this.sliders = panelSliderViewArr;
        this.gridView = panelGridView;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSlider = null;
            for (PanelSliderView panelSliderView : sliders) {
                PanelGridView panelGridView = gridView;
                // Skips sliders that are not direct children of the grid, and all sliders while
                // the grid is dragging.
                if (!panelGridView.isDragging && panelSliderView.getParent() == panelGridView) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    int i = PanelSliderView.DEFAULT_VALUE;
                    View view2 = panelSliderView.contentView;
                    // Hit-test the part of the content that sticks out past the slider's right edge
                    if (view2 != null && view2.getRight() > panelSliderView.getWidth()) {
                        // Parent-space origin of the slider, with translation included, so the hit
                        // test matches where the slider is drawn.
                        float left = panelSliderView.getLeft() + panelSliderView.getTranslationX();
                        float top = panelSliderView.getTop() + panelSliderView.getTranslationY();
                        // Example: slider left 100, width 50, content right 80 gives an x range of
                        // [150, 180); y must lie between the content's top and bottom.
                        if (x >= panelSliderView.getWidth() + left && x < panelSliderView.contentView.getRight() + left && y >= panelSliderView.contentView.getTop() + top && y < panelSliderView.contentView.getBottom() + top) {
                            this.pressedSlider = panelSliderView;
                            break;
                        }
                    }
                }
            }
        }
        PanelSliderView pressedView = this.pressedSlider;
        // Without a chosen slider the event is not handled and false is returned.
        if (pressedView == null) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Cleared before dispatch, so the final UP or CANCEL still reaches the slider.
            this.pressedSlider = null;
        }
        float tx = pressedView.getLeft() + pressedView.getTranslationX();
        float ty = pressedView.getTop() + pressedView.getTranslationY();
        // Moves the event into slider coordinates for dispatch and moves it back afterwards, so
        // the caller gets the event unchanged.
        motionEvent.offsetLocation(-tx, -ty);
        boolean handled = pressedView.dispatchTouchEvent(motionEvent);
        motionEvent.offsetLocation(tx, ty);
        return handled;
    }
}
