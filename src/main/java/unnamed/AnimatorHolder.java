package unnamed;

import android.animation.Animator;
import android.view.View;

/**
 * Holds an animator that loops on a view: the view is put back to its start state before each run.
 */
public class AnimatorHolder {
    public final Animator animator;
    public final View view;

    public AnimatorHolder(Animator animator, View view) {
        this.animator = animator;
        this.view = view;
    }

    /** Puts the view back where the animation starts from. */
    public void resetState() {
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setAlpha(1f);
    }
}
