package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Hears that a task finished, whether it succeeded or failed. */
public interface CompletionListener extends OnCompleteListener<Object> {
    void handleMessage(Task task);

    @Override
    default void onComplete(Task<Object> task) {
        handleMessage(task);
    }
}
