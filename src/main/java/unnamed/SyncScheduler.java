package unnamed;

import android.content.Context;

/**
 * The scheduling settings that a ServiceComponent uses to schedule its sync work. Its static
 * part is the pending-sync state that BackgroundTask2 (ids 7 and 8) reads: one request is
 * scheduled at a time, guarded by lock.
 */
public class SyncScheduler {
    public static final Object lock = new Object();
    public static boolean scheduled;
    public static Context context;
    public static int pendingCount;

    /** Takes the pending requests under lock and, when there were any, runs the data sync. */
    public static void runPendingSync(Context context) {
        int count;
        synchronized (lock) {
            count = pendingCount;
            pendingCount = 0;
        }
        if (count > 0) {
            DataSync.syncPending(context);
        }
    }
}
