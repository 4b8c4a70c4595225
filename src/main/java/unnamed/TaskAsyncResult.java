/*
 * Adapts a Play services Task to AsyncResult by copying its outcome into a private
 * TaskCompletionSource. Because of this, complete() and cancel() can settle the result before the
 * wrapped task does. Only try-setters are used, so whichever of the task, complete() or cancel()
 * finishes first wins, and later attempts return false. Each continuation returns a new wrapper
 * around the chained task.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * An AsyncResult over a Play services Task: continuations must be Task continuations
 * (Continuation, SuccessContinuation) and listeners OnCompleteListeners.
 */
public final class TaskAsyncResult implements AsyncResult {
    private final TaskCompletionSource source = new TaskCompletionSource();
    private final Task task;

    /** Follows the given task: this result finishes as the task does. */
    public TaskAsyncResult(Task task) {
        // The stored task is the source's own task; the given task is only listened to.
        this.task = source.getTask();
        // The direct executor copies the outcome on whichever thread finishes the given task.
        task.addOnCompleteListener(DirectExecutor.INSTANCE, (OnCompleteListener) finished -> {
            if (finished.isSuccessful()) {
                source.trySetResult(finished.getResult());
            } else if (finished.getException() != null) {
                source.trySetException(finished.getException());
            } else {
                // A task that failed without an exception, such as a cancelled one, ends as a
                // CancellationException.
                source.trySetException(new java.util.concurrent.CancellationException());
            }
        });
    }

    @Override
    public Object getResult() {
        // Behaves like Task.getResult, which throws if the task has not finished or has failed.
        return task.getResult();
    }

    @Override
    public AsyncResult continueWith(Executor executor, Object continuation) {
        // The continuation is cast unchecked, so a wrong type fails with ClassCastException.
        return new TaskAsyncResult(task.continueWith(executor, (Continuation) continuation));
    }

    @Override
    public AsyncResult continueWithTask(Executor executor, Object continuation) {
        return new TaskAsyncResult(task.continueWithTask(executor, (Continuation) continuation));
    }

    @Override
    public AsyncResult continueOnSuccess(Executor executor, Object continuation) {
        return new TaskAsyncResult(task.onSuccessTask(executor, (SuccessContinuation) continuation));
    }

    @Override
    public AsyncResult addCompletionListener(Activity activity, Object listener) {
        // Play services removes an activity-scoped listener when that activity stops.
        task.addOnCompleteListener(activity, (OnCompleteListener) listener);
        return this;
    }

    @Override
    public boolean complete(Object value) {
        return source.trySetResult(value);
    }

    @Override
    public boolean cancel(Throwable cause) {
        // trySetException only takes an Exception, so an Error or other Throwable is wrapped
        // first.
        return source.trySetException(cause instanceof Exception ? (Exception) cause : new Exception(cause));
    }

    @Override
    public void subscribe(Object listener, Object executor) {
        task.addOnCompleteListener((Executor) executor, (OnCompleteListener) listener);
    }
}
