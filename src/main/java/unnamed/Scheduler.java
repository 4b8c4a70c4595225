package unnamed;

/** Runs tasks on its own thread or executor. */
public interface Scheduler {
    void schedule(Runnable task);
}
