package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.calroro.w10launcher.activity.IntroActivity;

/**
 * Reveals an intro preview once it has been laid out: the two switch views (the view the preview
 * opens from and the hint; either may be absent) are shown, the first marked selected, and the
 * preview grows in a circle from the first one's centre, or from its own centre without one. On
 * the customize page the slideshow is then bound to the preview and started.
 */
public final class RevealRunnable implements Runnable {
    public final IntroActivity activity;
    public final View revealView;
    public final View switchViewA;
    public final View switchViewB;
    public final View root;
    public final boolean instant;
    public final boolean useSlideshow;

    public RevealRunnable(IntroActivity activity, View revealView, View switchViewA, View switchViewB, View root, boolean instant, boolean useSlideshow) {
        this.activity = activity;
        this.revealView = revealView;
        this.switchViewA = switchViewA;
        this.switchViewB = switchViewB;
        this.root = root;
        this.instant = instant;
        this.useSlideshow = useSlideshow;
    }

    @Override
    public final void run() {
        if (switchViewA != null) {
            switchViewA.setVisibility(View.VISIBLE);
            switchViewA.setSelected(true);
        }
        if (switchViewB != null) {
            switchViewB.setVisibility(View.VISIBLE);
        }
        revealView.setVisibility(View.VISIBLE);
        int width = revealView.getWidth();
        int height = revealView.getHeight();
        // A circular reveal needs an attached, laid-out view; otherwise the preview just shows.
        if (!instant && revealView.isAttachedToWindow() && width > 0 && height > 0) {
            int cx = width / 2;
            int cy = height / 2;
            if (switchViewA != null) {
                int[] from = new int[2];
                int[] to = new int[2];
                switchViewA.getLocationInWindow(from);
                revealView.getLocationInWindow(to);
                cx = from[0] - to[0] + switchViewA.getWidth() / 2;
                cy = from[1] - to[1] + switchViewA.getHeight() / 2;
            }
            // The end radius reaches the farthest corner from the centre, e.g. (0, 0) in a
            // 300 x 400 view gives 500.
            float endRadius = (float) Math.hypot(Math.max(cx, width - cx), Math.max(cy, height - cy));
            Animator animator = ViewAnimationUtils.createCircularReveal(revealView, cx, cy, 0f, endRadius);
            animator.setDuration(450L);
            animator.start();
        }
        if (useSlideshow) {
            if (activity.slideshowController == null) {
                activity.slideshowController = new SlideshowController(activity, revealView);
            } else {
                // The pager may have made the page view anew since the controller was created.
                activity.slideshowController.pager = revealView;
            }
            activity.scheduleAutoAdvance();
        }
    }
}
