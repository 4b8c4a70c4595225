/*
 * Animation and transition listener that keeps a view shown while it runs and then gives it its
 * final visibility, unless the animation was cancelled. During the run it suppresses layout of the
 * parent captured at construction, releasing it at the end or on pause and suppressing again on
 * resume.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class VisibilityTransitionListener extends AnimatorListenerAdapter implements ViewTransitionListener {
    /**
     * Set on cancel and never reset, so a cancelled run never writes finalVisibility.
     */
    public boolean canceled = false;
    public final View view;
    public final int finalVisibility;
    public final ViewGroup parent;
    public final boolean suppressLayout;
    public boolean layoutSuppressed;

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!canceled) {
            ViewVisibility.setTransitionVisibility(view, finalVisibility);
            ViewGroup viewGroup = parent;
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
        // Layout is released even after a cancel.
        setLayoutSuppressed(false);
    }

    public VisibilityTransitionListener(View view, int i) {
        this.view = view;
        finalVisibility = i;
        // Suppression starts here; a detached view yields a null parent, which turns every
        // suppression call into a no-op.
        parent = (ViewGroup) view.getParent();
        suppressLayout = true;
        setLayoutSuppressed(true);
    }

    @Override
    public final void addTo(ViewTransition transition) {
        transition.addListener(this);
    }

    @Override
    public final void onTransitionPause() {
        setLayoutSuppressed(false);
        if (!canceled) {
            ViewVisibility.setTransitionVisibility(view, finalVisibility);
        }
    }

    @Override
    public final void onTransitionStart(ViewTransition transition) {
    }

    @Override
    public final void onTransitionResume() {
        setLayoutSuppressed(true);
        if (!canceled) {
            // 0 is View.VISIBLE, so a resumed transition shows the view again.
            ViewVisibility.setTransitionVisibility(view, 0);
        }
    }

    @Override
    public final void onTransitionEnd(ViewTransition transition) {
    }

    public final void setLayoutSuppressed(boolean z) {
        // Acts only on a real change of state and with a parent; with a null parent
        // layoutSuppressed stays false.
        if (suppressLayout && layoutSuppressed != z) {
            ViewGroup viewGroup = parent;
            if (viewGroup != null) {
                layoutSuppressed = z;
                ViewGroupUtil.suppressLayout(viewGroup, z);
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean z) {
        // Only a forward end applies the final state; a reverse end, where z is true, leaves the
        // view and layout as they are.
        if (!z) {
            if (!canceled) {
                ViewVisibility.setTransitionVisibility(view, finalVisibility);
                ViewGroup viewGroup = parent;
                if (viewGroup != null) {
                    viewGroup.invalidate();
                }
            }
            setLayoutSuppressed(false);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean z) {
        // A reverse start makes the view visible and redraws the parent.
        if (z) {
            ViewVisibility.setTransitionVisibility(view, 0);
            ViewGroup viewGroup = parent;
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
    }
}
