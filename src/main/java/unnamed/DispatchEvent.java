package unnamed;

/**
 * One step of a back (navigation) gesture: where the touch is, how far the gesture has gone (0 to
 * 1) and the screen edge it started from.
 */
public final class DispatchEvent {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    public DispatchEvent(float touchX, float touchY, float progress, int swipeEdge) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }
}
