/*
 * Drives an ExpandableLayout through one animation toward targetExpansion: onAnimationStart writes
 * 1 into the layout's u when heading to 0 and 2 otherwise, and onAnimationEnd writes 0 or 3 and
 * applies the final expansion.
 */
package unnamed;

import android.animation.Animator;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpansionAnimatorListener implements Animator.AnimatorListener {
    public final int targetExpansion;
    public final ExpandableLayout layout;
    public boolean canceled;

    public ExpansionAnimatorListener(
        ExpandableLayout expandableLayout,
        int targetExpansion
    ) {
        layout = expandableLayout;
        this.targetExpansion = targetExpansion;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A canceled animation still gets onAnimationEnd from Animator, so the flag set in
        // onAnimationCancel keeps it from writing the end value and expansion.
        if (!canceled) {
            if (targetExpansion == 0) {
                layout.u = 0;
            } else {
                layout.u = 3;
            }
            layout.setExpansion(targetExpansion);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (targetExpansion == 0) {
            layout.u = 1;
        } else {
            layout.u = 2;
        }
    }
}
