// Stand-in for the ExpandableLayout library's net.cachapa.expandablelayout.ExpandableLayout (not
// served here): a plain FrameLayout whose height (or width) is its children's size times an
// expansion fraction, animated between collapsed (0) and expanded (1); the end of an animation
// is applied by unnamed.ExpansionAnimatorListener.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import unnamed.ExpansionAnimatorListener;

/**
 * A layout that shows a fraction of its content: 0 hides it (GONE), 1 shows all of it.
 * setExpanded animates the fraction; the listener hears every step. android:orientation picks
 * whether the height (vertical, the default) or the width is revealed.
 */
public class ExpandableLayout extends FrameLayout {

    /** Told of every change of the expansion fraction and the state. */
    public interface OnExpansionUpdateListener {
        /**
         * @param expansionFraction 0 (collapsed) to 1 (expanded)
         * @param state one of STATE_COLLAPSED, STATE_COLLAPSING, STATE_EXPANDING, STATE_EXPANDED
         */
        void onExpansionUpdate(float expansionFraction, int state);
    }

    public static final int STATE_COLLAPSED = 0;
    public static final int STATE_COLLAPSING = 1;
    public static final int STATE_EXPANDING = 2;
    public static final int STATE_EXPANDED = 3;

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String KEY_SUPER = "super_state";
    private static final String KEY_EXPANSION = "expansion";

    /** Current state, one of the STATE_ constants. */
    public int u;
    private float expansion;
    private int orientation = VERTICAL;
    private int duration = 300;
    private final Interpolator interpolator = new DecelerateInterpolator();
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean expanded = false;
        if (attrs != null) {
            orientation = attrs.getAttributeIntValue(ANDROID_NS, "orientation", VERTICAL) == HORIZONTAL
                    ? HORIZONTAL : VERTICAL;
            // The layout's own attributes, matched by name whatever namespace the layout uses.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("el_expanded".equals(name)) {
                    expanded = attrs.getAttributeBooleanValue(i, false);
                } else if ("el_duration".equals(name)) {
                    duration = attrs.getAttributeIntValue(i, duration);
                }
            }
        }
        // Collapsed (and GONE) unless the layout asks for it expanded.
        u = expanded ? STATE_EXPANDED : STATE_COLLAPSED;
        expansion = expanded ? 1f : 0f;
        setVisibility(expanded ? VISIBLE : GONE);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    /** True when expanded or expanding. */
    public boolean isExpanded() {
        return u == STATE_EXPANDING || u == STATE_EXPANDED;
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (expand == isExpanded()) {
            return;
        }
        int target = expand ? 1 : 0;
        if (animate) {
            animateSize(target);
        } else {
            if (animator != null) {
                animator.cancel();
            }
            setExpansion(target);
        }
    }

    /**
     * Sets the shown fraction at once (0 to 1) and derives the state from the direction of the
     * change; the listener is told.
     */
    public void setExpansion(float expansion) {
        expansion = Math.max(0f, Math.min(1f, expansion));
        if (this.expansion == expansion) {
            return;
        }
        float delta = expansion - this.expansion;
        if (expansion == 0f) {
            u = STATE_COLLAPSED;
        } else if (expansion == 1f) {
            u = STATE_EXPANDED;
        } else if (delta < 0) {
            u = STATE_COLLAPSING;
        } else {
            u = STATE_EXPANDING;
        }
        setVisibility(u == STATE_COLLAPSED ? GONE : VISIBLE);
        this.expansion = expansion;
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(expansion, u);
        }
    }

    private void animateSize(int target) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setExpansion((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new ExpansionAnimatorListener(this, target));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int size = orientation == HORIZONTAL ? width : height;
        // Children keep their full size; only this layout's own size is scaled, so the content
        // is revealed rather than squeezed.
        int shown = Math.round(size * expansion);
        if (orientation == HORIZONTAL) {
            setMeasuredDimension(shown, height);
        } else {
            setMeasuredDimension(width, shown);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable(KEY_SUPER, super.onSaveInstanceState());
        // A running animation is saved as its end state.
        state.putFloat(KEY_EXPANSION, isExpanded() ? 1f : 0f);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER));
            setExpansion(bundle.getFloat(KEY_EXPANSION));
            return;
        }
        super.onRestoreInstanceState(state);
    }
}
