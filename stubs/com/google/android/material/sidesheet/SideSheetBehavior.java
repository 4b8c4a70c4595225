// Stand-in for Material's SideSheetBehavior (only in Material newer than 1.6.0, which can't be had
// here): a plain CoordinatorLayout behaviour that keeps its view at the parent's end edge; w(int)
// records the state (5 hides the sheet past that edge) and p holds the view.
package com.google.android.material.sidesheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

/**
 * Behaviour of a side sheet in a CoordinatorLayout. The sheet sits against the parent's right
 * edge; once hidden it is laid out past that edge.
 */
public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    /** The sheet, once laid out. */
    public WeakReference<V> p;
    private int state = STATE_EXPANDED;

    public SideSheetBehavior() {
    }

    public SideSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records a new state: a hidden sheet is made INVISIBLE so that it takes no touches, any
     * other state shows it. The caller lays the sheet out again to move it to its place.
     */
    public void w(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        V view = p == null ? null : p.get();
        if (view != null) {
            view.setVisibility(newState == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        if (p == null || p.get() != child) {
            p = new WeakReference<>(child);
        }
        int rightMargin = 0;
        if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            rightMargin = ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).rightMargin;
        }
        // Against the parent's right edge, whatever gravity the layout gave; a hidden sheet just
        // past it.
        int left = parent.getWidth() - parent.getPaddingRight() - rightMargin - child.getWidth();
        child.offsetLeftAndRight(left - child.getLeft());
        child.setTranslationX(state == STATE_HIDDEN ? child.getWidth() + rightMargin : 0f);
        child.setVisibility(state == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
        return true;
    }
}
