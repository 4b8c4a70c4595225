package unnamed;

import android.content.Context;

/** The first-run setup that startup defers to a background thread, and whether it has finished. */
public final class DeferredTaskQueue {
    /** True once the setup has ended, whether it succeeded or failed. */
    public static volatile boolean setupFinished;

    private DeferredTaskQueue() {
    }

    /** On a first launch, loads the launcher preferences before the first screen reads them. */
    public static void runFirstRunSetup(Context context) {
        if (LauncherUtils.isFirstLaunch(context)) {
            LauncherUtils.getPrefs(context).getAll();
        }
    }

    public static void finishFirstRunSetup() {
        setupFinished = true;
    }
}
