package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One connection of this installation (DispatchTask2 kind 14): once any backoff has passed, the
 * token and id are requested and the connection is made with them; a failed connection is tried
 * again after the backoff. Only one run goes on at a time.
 */
public final class ConsentTask {
    /** Gives the current backoff after failed requests. */
    public interface MetadataClient {
        BackoffMetadata getBackoffMetadata();
    }

    public final MetadataClient metadataClient;
    public final IdentityClient identityClient;
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public boolean started;
    /** The token and id of the last connection, or null before one was made. */
    public Object token;
    public Object installationId;

    public ConsentTask(MetadataClient metadataClient, IdentityClient identityClient, Executor executor, ScheduledExecutorService scheduler) {
        this.metadataClient = metadataClient;
        this.identityClient = identityClient;
        this.executor = executor;
        this.scheduler = scheduler;
    }

    public synchronized boolean canStart() {
        return !started;
    }

    /** Runs this task again once the backoff has ended. */
    public void scheduleRetry() {
        synchronized (this) {
            started = false;
        }
        long delay = metadataClient.getBackoffMetadata().backoffEndTime.getTime() - System.currentTimeMillis();
        scheduler.schedule(new DispatchTask2(this, (byte) 14), Math.max(0L, delay), TimeUnit.MILLISECONDS);
    }

    /** Keeps the token and id that the connection uses. */
    public Task connect(Object token, Object installationId) {
        this.token = token;
        this.installationId = installationId;
        return Tasks.forResult(installationId);
    }

    public void onConnected(boolean success) {
        if (success) {
            synchronized (this) {
                started = false;
            }
        } else {
            scheduleRetry();
        }
    }
}
