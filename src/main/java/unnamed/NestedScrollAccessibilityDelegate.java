/*
 * Wraps accessibility handling for a view in one of three ways chosen by kind. Kind 0 cuts a node
 * from its parent when the view is marked not important for accessibility. Kind 1 presents a
 * NestedScrollView as a ScrollView, reports its scroll state and actions, and scrolls it by one
 * visible page on scroll requests. Any other kind keeps the default node but hides it from the
 * user. Each callback first lets the base or original delegate fill in its data, then adjusts the
 * result.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import java.util.WeakHashMap;

public final class NestedScrollAccessibilityDelegate extends AccessibilityDelegateBase {

    // 0: drops the parent link of views not important for accessibility,
    // 1: NestedScrollView scrolling support, other: node hidden from the user
    public final byte kind;

    /**
     * The kind is fixed at construction, and every callback switches on it.
     */
    public NestedScrollAccessibilityDelegate(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (kind) {
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
            case 1:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                accessibilityEvent.setClassName(ScrollView.class.getName());
                // The event is scrollable only when there is content beyond the view, and the
                // maximum vertical scroll is the full scroll range.
                accessibilityEvent.setScrollable(nestedScrollView.getScrollRange() > 0);
                accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
                accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
                accessibilityEvent.setMaxScrollX(nestedScrollView.getScrollX());
                accessibilityEvent.setMaxScrollY(nestedScrollView.getScrollRange());
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        switch (kind) {
            case 0:
                AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                WeakHashMap weakHashMap = TransitionNameCache.map;
                // Values 2 (no) and 4 (no, hiding descendants) detach the node; any other setting
                // keeps the parent link.
                if (view.getImportantForAccessibility() != 4 && view.getImportantForAccessibility() != 2) {
                    return;
                }
                // The parent is cleared both in the wrapper's virtual id and in the platform node,
                // so neither keeps the old link.
                nodeInfo.parentVirtualDescendantId = -1;
                accessibilityNodeInfo.setParent(null);
                return;
            case 1:
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                nodeInfo.setClassName(ScrollView.class.getName());
                // Actions are added only when the view is enabled and has scroll range. For
                // example, with range 500: at scrollY 0 only forward and down are added, and at
                // 500 only backward and up.
                if (nestedScrollView.isEnabled()) {
                    int scrollRange = nestedScrollView.getScrollRange();
                    if (scrollRange > 0) {
                        nodeInfo.setScrollable(true);
                        if (nestedScrollView.getScrollY() > 0) {
                            nodeInfo.addAction(NodeAction.ACTION_SCROLL_BACKWARD);
                            nodeInfo.addAction(NodeAction.ACTION_SCROLL_UP);
                        }
                        if (nestedScrollView.getScrollY() < scrollRange) {
                            nodeInfo.addAction(NodeAction.ACTION_SCROLL_FORWARD);
                            nodeInfo.addAction(NodeAction.ACTION_SCROLL_DOWN);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                AccessibilityNodeInfo hiddenNodeInfo = nodeInfo.info;
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, hiddenNodeInfo);
                hiddenNodeInfo.setVisibleToUser(false);
                return;
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        switch (kind) {
            default:
                return super.performAccessibilityAction(view, i, bundle);
            case 1:
                // Actions the base delegate handles are not handled again here.
                if (super.performAccessibilityAction(view, i, bundle)) {
                    return true;
                }
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                if (!nestedScrollView.isEnabled()) {
                    return false;
                }
                int height = nestedScrollView.getHeight();
                Rect rect = new Rect();
                // A page is the visible height when the view has no transform and a visible rect
                // is found; otherwise it is the full view height.
                boolean globalVisibleRect = nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect);
                int height2 = rect.height();
                if (globalVisibleRect) {
                    height = height2;
                }
                // 4096 scrolls forward (down), 8192 scrolls backward (up)
                if (i != 4096) {
                    if (i == 8192 || i == android.R.id.accessibilityActionScrollUp) {
                        // Backward moves up one page less padding, stopping at 0. For example,
                        // height 800 with 20 px top and bottom padding gives 760, so scrollY 1000
                        // becomes 240, while 300 becomes 0.
                        int paddingBottom = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                        int max = Math.max(nestedScrollView.getScrollY() - paddingBottom, 0);
                        // Returning false at the top tells the caller that nothing scrolled.
                        if (max == nestedScrollView.getScrollY()) {
                            return false;
                        }
                        nestedScrollView.u(0 - nestedScrollView.getScrollX(), max - nestedScrollView.getScrollY(), true);
                        return true;
                    }
                    // Action 4096 and scroll-down skip this block and share the forward code
                    // below; all other actions are not handled.
                    if (i != android.R.id.accessibilityActionScrollDown) {
                        return false;
                    }
                }
                int paddingBottom2 = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                // Forward stops at the scroll range. For example, from scrollY 240 with a 760 page
                // and range 900, the target is min(1000, 900) = 900.
                int min = Math.min(nestedScrollView.getScrollY() + paddingBottom2, nestedScrollView.getScrollRange());
                if (min == nestedScrollView.getScrollY()) {
                    return false;
                }
                // u receives distances from the current position, not the target position.
                nestedScrollView.u(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), true);
                return true;
        }
    }
}
