/*
 * Keeps a work scheduler and a work manager together with a runnables map, which the constructor
 * creates empty, for tracking delayed work.
 */
package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = WorkLog.tag("DelayedWorkTracker");
    public final WorkScheduler scheduler;
    public final MultiRoleWrapper workManager;
    public final HashMap runnables;

    public DelayedWorkTracker(WorkScheduler scheduler, MultiRoleWrapper workManager, TimeSource loggerProvider) {
        super();
        this.scheduler = scheduler;
        this.workManager = workManager;
        this.runnables = new HashMap();
    }
}
