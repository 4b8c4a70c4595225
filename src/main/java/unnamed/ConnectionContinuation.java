package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Steps of a ConsentTask run. Kind 0: once the token and id requests (first, second) have
 * finished, connects with their values. Kind 6: once the connection (first) has finished, the
 * task learns whether it succeeded.
 */
public final class ConnectionContinuation implements Continuation {
    public final ConsentTask task;
    public final AsyncResult first;
    public final AsyncResult second;
    public final byte kind;

    public ConnectionContinuation(ConsentTask task, AsyncResult first, AsyncResult second, byte kind) {
        this.task = task;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object then(Task finished) {
        if (kind == 0) {
            return task.connect(first.getResult(), second.getResult());
        }
        boolean success;
        try {
            first.getResult();
            success = true;
        } catch (RuntimeException e) {
            success = false;
        }
        task.onConnected(success);
        return null;
    }
}
