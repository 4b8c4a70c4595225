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

    /** Starts dragging what lies under a screen point. */
    public interface DragStarter {
        void startDrag(float x, float y);
    }

    /** The view that uses this handler, with the controller that runs its drags. */
    public static class Owner {
        public DragStarter controller;
    }

    public Owner owner;
    public Runnable pendingLongPress;
    public TouchState touchState;
    public boolean dragging;
    public float downX;
    public float downY;
}
