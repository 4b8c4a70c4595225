package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * Drags and settles children of a ViewGroup sideways through AndroidX's ViewDragHelper, reporting
 * to a DragCallbackBase. It keeps the captured child, the drag state (0 idle, 1 dragging, 2
 * settling) and the edge size in fields.
 */
public final class DragHelper {
    public final ViewDragHelper helper;
    public final DragCallbackBase callback;
    /** The child being dragged or settled; cleared once the state is back to idle. */
    public View capturedView;
    public byte state;
    /** Width in pixels of the edge strip that starts an edge drag. */
    public final int edgeSize;

    public DragHelper(ViewGroup parent, float sensitivity, final DragCallbackBase callback) {
        this.callback = callback;
        this.helper = ViewDragHelper.create(parent, sensitivity, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return callback.tryCaptureView(child, pointerId);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return callback.clampViewPositionHorizontal(child, left);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Only sideways drags: the child keeps its top.
                return child.getTop();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return callback.getViewHorizontalDragRange(child);
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                callback.onEdgeDragStarted(edgeFlags, pointerId);
            }

            @Override
            public void onEdgeTouched(int edgeFlags, int pointerId) {
                callback.onEdgeTouched();
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                capturedView = capturedChild;
                callback.onViewCaptured(capturedChild, activePointerId);
            }

            @Override
            public void onViewDragStateChanged(int newState) {
                state = (byte) newState;
                // The callback still sees the captured child when the drag goes idle.
                callback.onViewDragStateChanged(newState);
                if (newState == ViewDragHelper.STATE_IDLE) {
                    capturedView = null;
                }
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                callback.onViewPositionChanged(changedView, left, top);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                callback.onViewReleased(releasedChild, xvel, yvel);
            }
        });
        this.edgeSize = helper.getEdgeSize();
    }

    /** Captures child for dragging by the pointer, whether or not tryCaptureView would allow it. */
    public void captureChildView(View child, int pointerId) {
        helper.captureChildView(child, pointerId);
    }

    /** Settles the captured child at left, top; false when it is already there. */
    public boolean settleCapturedViewAt(int left, int top) {
        return helper.settleCapturedViewAt(left, top);
    }

    /** Animates child to left, top; false when it is already there. */
    public boolean smoothSlideTo(View child, int left, int top) {
        return helper.smoothSlideViewTo(child, left, top);
    }
}
