package unnamed;

/**
 * How much of a drag has been consumed so far.
 */
public final class DragTracker {
    public float consumed;
}
