package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Loads the app's ClientSignals on its executor (BackgroundTask kind 8), retrying a few times
 * while they are not usable and fetching is enabled.
 */
public final class ClientInfoFetcher {
    public final Context context;
    public final ExecutorService executor;
    public volatile boolean enabled;
    public volatile ClientSignals clientSignals;
    public Future pendingFuture;

    public ClientInfoFetcher(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }
}
