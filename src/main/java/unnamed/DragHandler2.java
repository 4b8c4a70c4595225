package unnamed;

/**
 * Starts a drag on long press: pendingLongPress is the posted long-press check, touchState the job
 * of the touch in progress, downX and downY where the touch went down.
 */
public final class DragHandler2 {
    /** Whether the touch that may start a drag is still going on. */
    public interface TouchState {
        boolean isActive();
    }

    public Runnable pendingLongPress;
    public TouchState touchState;
    public boolean dragging;
    public float downX;
    public float downY;
}
