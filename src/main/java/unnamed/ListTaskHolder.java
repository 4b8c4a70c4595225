package unnamed;

/** Holds the listener that a list's item moves are passed to. */
public final class ListTaskHolder {
    public ItemMoveListener moveListener;
}
