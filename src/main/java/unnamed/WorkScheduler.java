package unnamed;

/** A scheduler of background work that can drop the pending runs of one work spec. */
public interface WorkScheduler {
    void cancel(String workSpecId);

    void schedule(WorkSpec... workSpecs);
}
