package unnamed;

import android.content.Context;

/** Runs the sync scheduler's pending sync when the count read on queueing says requests wait. */
public final class CountTask implements Runnable {
    public final int pendingCount;

    public CountTask(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    @Override
    public void run() {
        Context context = SyncScheduler.context;
        if (pendingCount > 0 && context != null) {
            SyncScheduler.runPendingSync(context);
        }
    }
}
