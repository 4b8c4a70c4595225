/*
 * Steps an AnimatedView's frame loop, and the type byte chooses the step. Type 0 starts the loop
 * only on an attached view whose FrameLoop is missing or inactive. Types 1 and 2 redraw and
 * schedule the next frame while the view is running, and type 1 stops instead once no frames
 * remain. Other values act only on a running view in the IDLE state.
 */
package unnamed;

public final class ViewUpdateTask implements Runnable {
    public final byte type;
    public final AnimatedView view;

    public ViewUpdateTask(AnimatedView animatedView, byte b) {
        this.type = b;
        this.view = animatedView;
    }

    @Override public final void run() {
        AnimatedView animatedView = view;
        switch (this.type) {
            case 0:
                if (animatedView.isAttachedToWindow()) {
                    FrameLoop frameLoop = animatedView.animator;
                    if (frameLoop == null || !frameLoop.isActive()) {
                        animatedView.startLoop();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (animatedView.running) {
                    if (!animatedView.hasMoreFrames()) {
                        animatedView.stopAnimation();
                        return;
                    } else {
                        animatedView.invalidate();
                        animatedView.scheduleNext();
                        return;
                    }
                }
                return;
            case 2:
                if (animatedView.running) {
                    animatedView.invalidate();
                    animatedView.scheduleNext();
                    return;
                }
                return;
            default:
                if (animatedView.running && animatedView.getState() == AnimationState.IDLE) {
                    // Progress is read before lastFrameTime is reset. Below 1.0 the view is
                    // redrawn, and the next frame is scheduled either way.
                    boolean z = animatedView.progress < 1.0f;
                    animatedView.lastFrameTime = -1L;
                    if (z) {
                        animatedView.invalidate();
                    }
                    animatedView.scheduleNext();
                    return;
                }
                return;
        }
    }
}
