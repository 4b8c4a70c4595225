package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

/**
 * Ends a closing circular reveal: hides the root view and finishes the activity without a
 * window animation.
 */
public final class RevealFinishListener extends AnimatorListenerAdapter {
    public final View root;
    public final Activity activity;

    public RevealFinishListener(View root, Activity activity) {
        this.root = root;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        root.setVisibility(View.INVISIBLE);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
