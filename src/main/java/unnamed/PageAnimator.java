/*
 * Extends BaseAnimator with a FrameTracker and with page, step, frame, column and row counters. It
 * builds integer ValueAnimators whose updates go to a FrameUpdateListener.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class PageAnimator extends BaseAnimator {
    public int frameCount;
    public int pageIndex;
    public final FrameTracker tracker;
    public int stepIndex;
    public int columnCount;
    public int rowCount;

    public PageAnimator(AnimatorHost host) {
        super(host);
        this.tracker = new FrameTracker();
    }

    /**
     * Animates from n to n2 over n4 ms with ease-in-out. n3 goes to the listener together with
     * this animator, which is returned unstarted.
     */
    public final ValueAnimator createAnimator(int n, int n2, final int n3, final long n4) {
        final ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{n, n2});
        ofInt.setInterpolator(new AccelerateDecelerateInterpolator());
        ofInt.setDuration(n4);
        ofInt.addUpdateListener(new FrameUpdateListener(this, n3));
        return ofInt;
    }
}
