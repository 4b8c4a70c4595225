/*
 * Combines several asynchronous results into one that finishes, with no value, once all of them
 * finish, by counting completions down to zero on a shared atomic counter.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

/** Helpers over several AsyncResults. */
public final class AsyncResults {
    private AsyncResults() {
    }

    /** A result that finishes, with no value, once every one of results has finished. */
    public static AsyncResult whenAll(AsyncResult[] results) {
        TaskCompletionSource source = new TaskCompletionSource();
        AtomicInteger left = new AtomicInteger(results.length);
        // With no inputs no listener would ever fire, so the result is finished here; an empty
        // array completes at once.
        if (results.length == 0) {
            source.trySetResult(null);
        }
        for (AsyncResult result : results) {
            result.subscribe((OnCompleteListener) finished -> {
                // decrementAndGet keeps the count exact when results finish on different threads,
                // so only the last one to finish sees zero.
                if (left.decrementAndGet() == 0) {
                    source.trySetResult(null);
                }
            }, DirectExecutor.INSTANCE);
        }
        return new TaskAsyncResult(source.getTask());
    }
}
