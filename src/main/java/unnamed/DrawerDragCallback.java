/*
 * Drives the dragging of side drawers in a DrawerContainer. It chooses which child may be
 * captured, clamps its horizontal motion, turns each new left position into an on-screen fraction
 * stored in the child's layout params, and on release settles the drawer fully open or closed.
 * When a drag goes idle it flips the child's open bit at the 0 or 1 fraction ends, and it merges
 * the left and right draggers' states into the container's drawerState. The dragHelper field must
 * be assigned after construction and before these callbacks run, since capture and settling go
 * through it.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class DrawerDragCallback extends DragCallbackBase {
    /**
     * Side this callback serves. Gravity 3 is the left drawer, as the clamp to negative positions
     * shows, and onViewCaptured treats any other value as the right one.
     */
    public final byte gravity;
    public DragHelper dragHelper;
    public final DrawerContainer drawerLayout;
    public final DispatchTask2 closeRunnable;

    public DrawerDragCallback(DrawerContainer drawerLayout, int gravity) {
        super((byte) 18);
        this.drawerLayout = drawerLayout;
        // Posted by onEdgeTouched with a 160 ms delay on the container.
        this.closeRunnable = new DispatchTask2(this, (byte) 21);
        this.gravity = (byte) gravity;
        return;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // Capture is allowed only for drawer children whose gravity matches this callback and
        // whose lock mode is 0.
        return DrawerContainer.isDrawerView(child) && drawerLayout.hasGravity(child, this.gravity) && drawerLayout.getLockMode(child) == 0;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int newLeft) {
        if (drawerLayout.hasGravity(child, 3)) {
            // Left drawer stays between fully hidden and flush with the edge: a width of 300 keeps
            // newLeft in [-300, 0], so -400 becomes -300.
            return Math.max(-child.getWidth(), Math.min(newLeft, 0));
        }
        int width = drawerLayout.getWidth();
        // Right drawer in a 1080 container with a child of 300 keeps newLeft in [780, 1080].
        return Math.max(width - child.getWidth(), Math.min(newLeft, width));
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        // A zero range gives non-drawer views no horizontal drag.
        return DrawerContainer.isDrawerView(child) ? child.getWidth() : 0;
    }

    @Override
    public final void onEdgeDragStarted(int edgeFlags, int pointerId) {
        // Edge flag bit 1 picks drawer 3 and any other flags pick drawer 5. An absent drawer, or
        // one with a nonzero lock mode, is not captured.
        View view = (edgeFlags & 1) == 1 ? drawerLayout.findDrawer(3) : drawerLayout.findDrawer(5);
        if (view != null && drawerLayout.getLockMode(view) == 0) {
            dragHelper.captureChildView(view, pointerId);
            return;
        }
        return;
    }

    @Override
    public final void onEdgeTouched() {
        drawerLayout.postDelayed(closeRunnable, 160);
        return;
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        ((DrawerLayoutParams) capturedChild.getLayoutParams()).isPeeking = false;
        // Grabbing one drawer closes the drawer on the other side.
        int oppositeEdge = (gravity == 3 ? 5 : 3);
        View oppositeDrawer = drawerLayout.findDrawer(oppositeEdge);
        if (oppositeDrawer != null) {
            drawerLayout.closeDrawer(oppositeDrawer);
        }
        return;
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        View draggedView = dragHelper.capturedView;
        byte leftState = drawerLayout.leftDragger.state;
        byte rightState = drawerLayout.rightDragger.state;
        // Combine both edge draggers into one drawer state
        int mergedState;
        // State 1 in either dragger wins, then 2, else 0. For example, left 0 and right 2 give 2.
        if (leftState != 1 && rightState != 1) {
            mergedState = 2;
            if (leftState != 2 && rightState != 2) {
                mergedState = 0;
            }
        } else {
            mergedState = 1;
        }
        // The open bit changes only when the drag goes idle with the drawer fully off (0) or fully
        // on (1). Fractions in between leave it as it is.
        if (draggedView != null && state == 0) {
            float offset = ((DrawerLayoutParams) draggedView.getLayoutParams()).onScreen;
            if (offset == 0.0F) {
                DrawerLayoutParams lp = (DrawerLayoutParams) draggedView.getLayoutParams();
                if ((lp.openState & 1) == 1) {
                    lp.openState = 0;
                    ArrayList items = drawerLayout.listeners;
                    if (items != null) {
                        int lastIndex = items.size() - 1;
                        if (lastIndex >= 0) {
                            throw ListErrors.atIndex(lastIndex, drawerLayout.listeners);
                        }
                    }
                    drawerLayout.updateAccessibility(draggedView, false);
                    drawerLayout.refreshDrawer(draggedView);
                    if (drawerLayout.hasWindowFocus()) {
                        View rootView = drawerLayout.getRootView();
                        if (rootView != null) {
                            rootView.sendAccessibilityEvent(32);
                        }
                    }
                }
            } else if (offset == 1.0F) {
                DrawerLayoutParams lp = (DrawerLayoutParams) draggedView.getLayoutParams();
                if ((lp.openState & 1) == 0) {
                    lp.openState = 1;
                    ArrayList items = drawerLayout.listeners;
                    if (items != null) {
                        int lastIndex = items.size() - 1;
                        if (lastIndex >= 0) {
                            throw ListErrors.atIndex(lastIndex, drawerLayout.listeners);
                        }
                    }
                    drawerLayout.updateAccessibility(draggedView, true);
                    drawerLayout.refreshDrawer(draggedView);
                    if (drawerLayout.hasWindowFocus()) {
                        drawerLayout.sendAccessibilityEvent(32);
                    }
                }
            }
        }
        if (mergedState != drawerLayout.drawerState) {
            drawerLayout.drawerState = mergedState;
            ArrayList items = drawerLayout.listeners;
            if (items != null) {
                int lastIndex = items.size() - 1;
                if (lastIndex >= 0) {
                    throw ListErrors.atIndex(lastIndex, drawerLayout.listeners);
                }
            }
            return;
        }
        return;
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top) {
        int childWidth = changedView.getWidth();
        float offset;
        if (drawerLayout.hasGravity(changedView, 3)) {
            // On-screen fraction: a left drawer of width 300 at left -150 shows 150 px, giving
            // 0.5. A right drawer in a 1080 container at left 930 shows 1080 - 930 = 150, also
            // 0.5.
            offset = (float) (childWidth + left);
        } else {
            offset = (float) (drawerLayout.getWidth() - left);
        }
        float offsetRatio = offset / childWidth;
        drawerLayout.setDrawerOffset(changedView, offsetRatio);
        // A fully closed drawer is hidden but keeps its layout.
        changedView.setVisibility(offsetRatio == 0.0F ? View.INVISIBLE : View.VISIBLE);
        drawerLayout.invalidate();
        return;
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        float offset = ((DrawerLayoutParams) releasedChild.getLayoutParams()).onScreen;
        int childWidth = releasedChild.getWidth();
        int left;
        if (drawerLayout.hasGravity(releasedChild, 3)) {
            // A rightward fling opens the left drawer at 0. With no velocity it opens only past
            // half shown, so 0.6 opens and 0.4 closes to -width.
            left = (xvel > 0.0F || (xvel == 0.0F && offset > 0.5F) ? 0 : -childWidth);
        } else {
            int drawerWidth = drawerLayout.getWidth();
            // The right drawer opens at container width minus its own width (1080 - 300 = 780) on
            // a leftward fling or past half shown. Otherwise it parks at the container width.
            if (xvel < 0.0F || (xvel == 0.0F && offset > 0.5F)) {
                drawerWidth -= childWidth;
            }
            left = drawerWidth;
        }
        // Settling keeps the child's current top, so only horizontal position animates.
        dragHelper.settleCapturedViewAt(left, releasedChild.getTop());
        drawerLayout.invalidate();
        return;
    }
}
