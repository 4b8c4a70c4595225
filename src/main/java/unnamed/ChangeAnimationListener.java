package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends the change animation of one side of a ChangeInfo (kind 0 the old holder, 1 the new one):
 * resets the view and drops the holder from the running change animations.
 */
public final class ChangeAnimationListener extends AnimatorListenerAdapter {

    public final DefaultItemAnimator animator;
    public final ChangeInfo change;
    public final ViewPropertyAnimator viewAnimator;
    public final View view;
    public final byte kind;

    public ChangeAnimationListener(DefaultItemAnimator animator, ChangeInfo change, ViewPropertyAnimator viewAnimator, View view, byte kind) {
        this.animator = animator;
        this.change = change;
        this.viewAnimator = viewAnimator;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        viewAnimator.setListener(null);
        view.setAlpha(1.0F);
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
        animator.mChangeAnimations.remove(kind == 0 ? change.oldHolder : change.newHolder);
    }
}
