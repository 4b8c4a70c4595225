/*
 * Lays out content children to fill the layout and drawers beside their edge, offset by each
 * drawer's onScreen fraction, and drives each edge with its own drag callback and helper pair.
 * Touch events go to both helpers, and computeScroll keeps both settling frame by frame.
 * closeDrawer and the accessibility methods work on a drawer's layout params, which onLayout reads
 * back to place and show the drawer. Each DrawerLayoutParams holds that per-drawer state
 * (onScreen, isPeeking, openState).
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;

/**
 * A layout whose children with a left (3) or right (5) gravity are drawers that slide in from
 * that edge over the content, dragged from the edge or settled open and closed. The other
 * children fill the layout.
 */
public class DrawerContainer extends ViewGroup {
    /**
     * One callback and one helper per edge, so each side is dragged and settled on its own.
     */
    public final DrawerDragCallback leftCallback;
    public final DrawerDragCallback rightCallback;
    public final DragHelper leftDragger;
    public final DragHelper rightDragger;
    /** Drawer listeners; none is registered by the app. */
    public ArrayList listeners;
    /** 0 idle, 1 dragging, 2 settling: the merged state of both edges. */
    public int drawerState;
    /** Set once the children got a cancel for the touch a peek interrupted. */
    public boolean touchCancelled;
    /** Lock mode of each edge; 0 lets the drawer be dragged. */
    public int leftLockMode;
    public int rightLockMode;

    public DrawerContainer(Context context) {
        this(context, null);
    }

    /**
     * The helpers take their callback at construction, so each callback gets its helper only
     * afterwards, and both links must be set before any touch arrives.
     */
    public DrawerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        leftCallback = new DrawerDragCallback(this, Gravity.LEFT);
        rightCallback = new DrawerDragCallback(this, Gravity.RIGHT);
        leftDragger = new DragHelper(this, 1.0F, leftCallback);
        rightDragger = new DragHelper(this, 1.0F, rightCallback);
        leftCallback.dragHelper = leftDragger;
        rightCallback.dragHelper = rightDragger;
        // A fling needs at least 400 dp/s to count.
        leftDragger.helper.setMinVelocity(400.0F * density);
        rightDragger.helper.setMinVelocity(400.0F * density);
        // Each helper watches only its own edge, so a drag starting at the left edge moves only
        // the left drawer.
        leftDragger.helper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        rightDragger.helper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_RIGHT);
        setFocusableInTouchMode(true);
        // With splitting off, a second finger is not sent to another child, so one gesture stays
        // with the drawer being dragged.
        setMotionEventSplittingEnabled(false);
    }

    /** True for a child whose gravity puts it on the left or right edge. */
    public static boolean isDrawerView(View child) {
        int gravity = ((DrawerLayoutParams) child.getLayoutParams()).gravity;
        // getAbsoluteGravity turns start and end into left or right using the child's own layout
        // direction.
        int absolute = Gravity.getAbsoluteGravity(gravity, child.getLayoutDirection());
        return (absolute & (Gravity.LEFT | Gravity.RIGHT)) != 0;
    }

    /** True when the drawer sits on the edge given by gravity (3 left, 5 right). */
    public boolean hasGravity(View drawer, int gravity) {
        // Unlike isDrawerView, this resolves start and end with the container's layout direction.
        int absolute = Gravity.getAbsoluteGravity(((DrawerLayoutParams) drawer.getLayoutParams()).gravity, getLayoutDirection());
        return (absolute & gravity) == gravity;
    }

    public int getLockMode(View drawer) {
        // Any drawer not on the left edge gets the right edge's lock mode.
        return hasGravity(drawer, Gravity.LEFT) ? leftLockMode : rightLockMode;
    }

    /** The drawer on the edge given by gravity (3 left, 5 right), or null. */
    public View findDrawer(int gravity) {
        // Only the horizontal part of the gravity is compared, and the first matching child in
        // child order wins.
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int absolute = Gravity.getAbsoluteGravity(((DrawerLayoutParams) child.getLayoutParams()).gravity, getLayoutDirection());
            if ((absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == wanted) {
                return child;
            }
        }
        return null;
    }

    /** Slides the drawer out of sight. */
    public void closeDrawer(View drawer) {
        DrawerLayoutParams lp = (DrawerLayoutParams) drawer.getLayoutParams();
        // isPeeking is cleared before the slide starts.
        lp.isPeeking = false;
        if (hasGravity(drawer, Gravity.LEFT)) {
            // A left drawer slides to an x of minus its width and a right one to the container's
            // width, so either ends just past its edge.
            leftDragger.smoothSlideTo(drawer, -drawer.getWidth(), drawer.getTop());
        } else {
            rightDragger.smoothSlideTo(drawer, getWidth(), drawer.getTop());
        }
        // Invalidating leads to computeScroll, which moves the slide on one frame at a time.
        invalidate();
    }

    /** How much of the drawer shows, 0 to 1. */
    public void setDrawerOffset(View drawer, float offset) {
        ((DrawerLayoutParams) drawer.getLayoutParams()).onScreen = offset;
    }

    /**
     * With the drawer open, accessibility sees only the drawer; closed, only the content.
     */
    public void updateAccessibility(View drawer, boolean open) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Open: only that drawer stays visible to accessibility, so the content and the other
            // drawer are hidden. Closed: every non-drawer child is shown and every drawer hidden.
            boolean shown = open ? child == drawer : !isDrawerView(child);
            child.setImportantForAccessibility(shown ? View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                    : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /** An open, unlocked drawer offers accessibility's dismiss action, which closes it. */
    public void refreshDrawer(View drawer) {
        AccessibilityNodeInfoCompat.AccessibilityActionCompat dismiss = AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_DISMISS;
        // The action is removed first, so a drawer that has closed or become locked no longer
        // offers it.
        ViewCompat.removeAccessibilityAction(drawer, dismiss.getId());
        DrawerLayoutParams lp = (DrawerLayoutParams) drawer.getLayoutParams();
        if ((lp.openState & 1) == 1 && getLockMode(drawer) == 0) {
            // The handler closes the view it is called for, here the drawer.
            ViewCompat.replaceAccessibilityAction(drawer, dismiss, null, (view, arguments) -> {
                closeDrawer(view);
                return true;
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The non-short-circuit | makes both helpers see every event even when the first one
        // already intercepts.
        boolean intercept = leftDragger.helper.shouldInterceptTouchEvent(event) | rightDragger.helper.shouldInterceptTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // touchCancelled lasts only until the current gesture ends.
            touchCancelled = false;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        leftDragger.helper.processTouchEvent(event);
        rightDragger.helper.processTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchCancelled = false;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Ending the gesture drops any closeRunnable either callback has posted on this view.
            removeCallbacks(leftCallback.closeRunnable);
            removeCallbacks(rightCallback.closeRunnable);
            touchCancelled = false;
        }
        // Always true, so the layout keeps getting the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // With true, the helper posts its move to the idle state instead of reporting it during
        // this draw pass.
        boolean left = leftDragger.helper.continueSettling(true);
        boolean right = rightDragger.helper.continueSettling(true);
        // A new frame is asked for while either edge is still moving.
        if (left || right) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used as given, whatever their mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            DrawerLayoutParams lp = (DrawerLayoutParams) child.getLayoutParams();
            // Every child gets exactly the layout's height minus its vertical margins.
            int heightSpec = MeasureSpec.makeMeasureSpec(height - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY);
            if (isDrawerView(child)) {
                // A drawer's width comes from its own lp.width, limited by the layout width minus
                // its side margins.
                child.measure(getChildMeasureSpec(widthMeasureSpec, lp.leftMargin + lp.rightMargin, lp.width), heightSpec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY), heightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            DrawerLayoutParams lp = (DrawerLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (!isDrawerView(child)) {
                child.layout(lp.leftMargin, lp.topMargin, lp.leftMargin + childWidth, lp.topMargin + childHeight);
                continue;
            }
            // A drawer sits off the edge by the part of it that is hidden.
            int left;
            if (hasGravity(child, Gravity.LEFT)) {
                // For a drawer 300 wide with onScreen 0.25, a left drawer gets left = -300 + 75 =
                // -225 and a right one in a 1080-wide layout gets 1080 - 75 = 1005, so 75 pixels
                // show either way.
                left = -childWidth + Math.round(childWidth * lp.onScreen);
            } else {
                left = width - Math.round(childWidth * lp.onScreen);
            }
            child.layout(left, lp.topMargin, left + childWidth, lp.topMargin + childHeight);
            // A drawer that shows nothing is made INVISIBLE, so it is not drawn.
            child.setVisibility(lp.onScreen > 0.0F ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof DrawerLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new DrawerLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new DrawerLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new DrawerLayoutParams(getContext(), attrs);
    }
}
