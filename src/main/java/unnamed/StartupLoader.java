package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/** Loads the launcher's preferences off the main thread at startup, once at a time. */
public final class StartupLoader {
    /** Set while a load is queued or running; the task that runs load clears it. */
    public static final AtomicBoolean running = new AtomicBoolean(false);

    private StartupLoader() {
    }

    /** Reads the launcher preferences so that later reads on the main thread find them loaded. */
    public static void load(Context context) {
        LauncherUtils.getPrefs(context).getAll();
    }
}
