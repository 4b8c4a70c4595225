/*
 * When the Choreographer delivers the next frame, this posts a mode-0 IntroStepRunnable for the
 * intro activity onto the view's queue, so the step runs after that frame.
 */
package unnamed;

import android.view.Choreographer;
import android.view.View;

import com.calroro.w10launcher.activity.IntroActivity;

public final class IntroFrameCallback implements Choreographer.FrameCallback {
    public final IntroActivity activity;
    public final View view;
    public IntroFrameCallback(IntroActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
    @Override
    public final void doFrame(long frameTimeNanos) {
        int[] layouts = IntroActivity.PREVIEW_IDS;
        this.view.post(new IntroStepRunnable(this.activity, (byte) 0));
    }
}
