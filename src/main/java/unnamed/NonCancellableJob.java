/*
 * A shared job that is always active and cannot be cancelled. cancel does nothing and isCancelled
 * is false. Completion and child registrations return a handle that does nothing. Since the job
 * never completes, join and the request for its cancellation cause throw instead of returning.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class NonCancellableJob extends ContextElementBase implements CoroutineJob {
    public static final NonCancellableJob INSTANCE = new NonCancellableJob(JobKey.INSTANCE);

    public NonCancellableJob(ContextKey key) {
        super(key);
    }

    @Override
    public final Object join(ContinuationFrame continuation) {
        // Waiting would never end because this job never completes, so it fails at once.
        throw new UnsupportedOperationException("This job is always active");
    }

    @Override
    public final Disposable invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionCallback callback) {
        // The callback is not stored, so it is never invoked.
        return NoOpHandle.INSTANCE;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final ChildLink attachChild(ChildTask child) {
        return NoOpHandle.INSTANCE;
    }

    @Override
    public final CancellationException getCancellationException() {
        throw new IllegalStateException("This job is always active");
    }

    @Override
    public final boolean start() {
        // The job is already active, so starting changes nothing and reports false.
        return false;
    }

    @Override
    public final Disposable onCompletion(ResourceValue listener) {
        return NoOpHandle.INSTANCE;
    }

    @Override
    public final String toString() {
        return "NonCancellable";
    }
}
