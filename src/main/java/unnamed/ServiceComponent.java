package unnamed;

/**
 * Ties together what the background service works with: its context, its local store, a clock
 * and the sync scheduler. Built by the provider in ViewItemRepository.get().
 */
public final class ServiceComponent {
    public final CoreContext context;
    public final LocalStore store;
    public final ClockSource clock;
    public final SyncScheduler scheduler;

    public ServiceComponent(CoreContext context, LocalStore store, ClockSource clock, SyncScheduler scheduler) {
        this.context = context;
        this.store = store;
        this.clock = clock;
        this.scheduler = scheduler;
    }
}
