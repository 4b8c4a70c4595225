package unnamed;

/** Holds a task's shared state and the listener told about item moves. */
public final class TaskHolder {
    public Object state;
    public ItemMoveListener moveListener;
}
