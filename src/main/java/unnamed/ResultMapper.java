package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/** Maps the result of a successful task to the next task. */
public interface ResultMapper extends SuccessContinuation<Object, Object> {
    Task onResult(Object result);

    @Override
    default Task<Object> then(Object result) {
        return onResult(result);
    }
}
