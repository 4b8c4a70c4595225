package unnamed;

/** Schedules another try of a load; force runs it even when a try is already scheduled. */
public interface RetryScheduler {
    void schedule(LoadRequest request, int attempt, boolean force);
}
