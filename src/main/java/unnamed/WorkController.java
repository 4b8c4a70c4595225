package unnamed;

import androidx.work.WorkManager;

/** Cancels scheduled background work through the work manager. */
public final class WorkController {
    public final WorkManager workManager;

    public WorkController(WorkManager workManager) {
        this.workManager = workManager;
    }
}
