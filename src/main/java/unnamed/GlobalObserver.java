package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the global snapshot write observer of the Compose hosts has been started (once per
 * process, by ComposeHost.setComposeContent).
 */
public final class GlobalObserver {
    public static final AtomicBoolean started = new AtomicBoolean(false);

    private GlobalObserver() {
    }
}
