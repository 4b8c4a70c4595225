package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Runs when a task completes and maps it to the continuation's result. */
public interface TaskContinuation extends Continuation<Object, Object> {
    Object onFetchComplete(Task task);

    @Override
    default Object then(Task<Object> task) {
        return onFetchComplete(task);
    }
}
