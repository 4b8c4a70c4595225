package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks the app's start; firstDrawDone is set once the first frame of the first screen is drawn.
 */
public final class AppStartTracker {
    private static final AppStartTracker INSTANCE = new AppStartTracker();

    public final AtomicBoolean firstDrawDone = new AtomicBoolean(false);

    private AppStartTracker() {
    }

    public static AppStartTracker getInstance() {
        return INSTANCE;
    }
}
