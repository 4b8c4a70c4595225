// Stand-in for Material's SideSheetBehavior (only in Material newer than 1.6.0, which can't be had
// here): a plain CoordinatorLayout behaviour that keeps its view at the parent's end edge and
// opens (slides in) or closes (slides out) it; w(int) records the state and p holds the view.
package com.google.android.material.sidesheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

/**
 * Behaviour of a side sheet in a CoordinatorLayout. The sheet sits against the parent's right
 * edge; {@link #expand()} slides it in and {@link #hide()} slides it out past that edge.
 */
public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    private static final long SLIDE_DURATION_MS = 250L;

    /** The sheet, once laid out. */
    public WeakReference<V> p;
    private int state = STATE_HIDDEN;
    private ValueAnimator slideAnimator;

    public SideSheetBehavior() {
    }

    public SideSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The SideSheetBehavior set on view's CoordinatorLayout layout params. */
    @SuppressWarnings("unchecked")
    public static <V extends View> SideSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof SideSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with SideSheetBehavior");
        }
        return (SideSheetBehavior<V>) behavior;
    }

    public int getState() {
        return state;
    }

    public void expand() {
        setState(STATE_EXPANDED);
    }

    public void hide() {
        setState(STATE_HIDDEN);
    }

    /**
     * Opens (STATE_EXPANDED) or closes (STATE_HIDDEN) the sheet, sliding it when it is laid out;
     * other states are not settled states and are ignored.
     */
    public void setState(final int target) {
        if (target != STATE_EXPANDED && target != STATE_HIDDEN) {
            return;
        }
        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator = null;
        }
        final V view = p == null ? null : p.get();
        if (view == null || !view.isLaidOut()) {
            w(target);
            return;
        }
        if (target == state) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        w(STATE_SETTLING);
        slideAnimator = ValueAnimator.ofFloat(view.getTranslationX(), settledOffset(view, target));
        slideAnimator.setDuration(SLIDE_DURATION_MS);
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                slideAnimator = null;
                w(target);
                // The sheet is laid out again in its settled place.
                V sheet = p == null ? null : p.get();
                if (sheet != null) {
                    sheet.requestLayout();
                }
            }
        });
        slideAnimator.start();
    }

    /**
     * Records a new state: a hidden sheet is made INVISIBLE so that it takes no touches, any
     * other state shows it.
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
        // Against the parent's right edge, whatever gravity the layout gave.
        int left = parent.getWidth() - parent.getPaddingRight() - rightMargin - child.getWidth();
        child.offsetLeftAndRight(left - child.getLeft());
        if (state == STATE_EXPANDED || state == STATE_HIDDEN) {
            child.setTranslationX(settledOffset(child, state));
            child.setVisibility(state == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
        }
        return true;
    }

    /** Translation of the sheet in a settled state: 0 when open, past the right edge when hidden. */
    private static float settledOffset(View child, int settledState) {
        if (settledState != STATE_HIDDEN) {
            return 0f;
        }
        int rightMargin = 0;
        if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            rightMargin = ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).rightMargin;
        }
        return child.getWidth() + rightMargin;
    }
}
