package unnamed;

import android.content.Context;

/**
 * The data-sync step of a pending sync: writes out the step count that is still unsaved.
 * BackgroundTask2 id 10 reads the context that a requested sync runs in.
 */
public final class DataSync {
    public static Context context;

    private DataSync() {
    }

    public static void syncPending(Context context) {
        StepCounter.persistSteps(true);
    }
}
