package unnamed;

import android.view.View;

/**
 * Callbacks of a DragHelper: which child may be captured, how far it may move sideways, and what
 * happened during the drag. Children move only horizontally; kind tells the callbacks apart.
 */
public abstract class DragCallbackBase {
    public final byte kind;

    public DragCallbackBase(byte kind) {
        this.kind = kind;
    }

    /** True when child may be captured by the pointer. */
    public abstract boolean tryCaptureView(View child, int pointerId);

    /** The left edge child may take when the finger asks for newLeft; by default it stays put. */
    public int clampViewPositionHorizontal(View child, int newLeft) {
        return child.getLeft();
    }

    /** How far child can be dragged sideways, in pixels; 0 means it can't be. */
    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
    }

    public void onEdgeTouched() {
    }

    public void onViewCaptured(View capturedChild, int activePointerId) {
    }

    public void onViewDragStateChanged(int state) {
    }

    public void onViewPositionChanged(View changedView, int left, int top) {
    }

    public void onViewReleased(View releasedChild, float xvel, float yvel) {
    }
}
