package unnamed;

/**
 * Told whether a drop was accepted, so the drag can finish or undo its animation.
 */
public interface DropResultListener {
    void onResult(boolean accepted);
}
