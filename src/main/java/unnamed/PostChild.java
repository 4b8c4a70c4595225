package unnamed;

/** A task of a WorkQueue: runOnce does one run and returns the delay in ns to the next, or -1 for none. */
public abstract class PostChild {
    public final String name;
    public WorkQueue queue;
    /** When the task is due, on the System.nanoTime clock; -1 while it is not scheduled. */
    public long nextRunNanos = -1L;

    protected PostChild(String name) {
        this.name = name;
    }

    public abstract long runOnce();
}
