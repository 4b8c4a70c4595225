package unnamed;

/** Marks a task as cancelled once; target is told about it. */
public final class CancelToken {
    public final Object lock = new Object();
    public boolean cancelled;
    public Object target;
}
