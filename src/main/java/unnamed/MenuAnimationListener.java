/*
 * Passes the end of a menu animation on to the activity: kind picks which follow-up runs (0 the
 * first, 1 the second, any other value the third), and a cancelled animation skips its follow-up.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.calroro.w10launcher.activity.MainActivity;

public final class MenuAnimationListener extends AnimatorListenerAdapter {
    /**
     * Set by onAnimationCancel and never cleared, so once cancelled this listener suppresses its
     * callback for every later end, even if it is reused.
     */
    public boolean cancelled;
    public final byte kind;
    public final MainActivity activity;

    public MenuAnimationListener(MainActivity activity, byte b) {
        this.kind = b;
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Every kind takes the same path here, so cancellation is handled identically whatever the
        // kind.
        switch(this.kind) {
            case 0:
            case 1:
            default:
                cancelled = true;
        }
    }

    @Override
    public final void onAnimationEnd(Animator ignoredAnim) {
        byte state = kind;
        MainActivity activity = this.activity;
        switch(state) {
            case 0:
                if (!this.cancelled) {
                    boolean widgets = MainActivity.isReady;
                    activity.afterFirstAnimation();
                }
                break;

            case 1:
                if (!this.cancelled) {
                    boolean widgets = MainActivity.isReady;
                    activity.afterSecondAnimation();
                }
                break;

            default:
                if (!cancelled) {
                    boolean widgets = MainActivity.isReady;
                    activity.afterThirdAnimation();
                }
                break;
        }
    }
}
