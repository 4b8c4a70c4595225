package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One call of the messenger client (TaggedStateHolder kind 0) to the Play services registration
 * service: its id, its message code and arguments, and the task that the reply completes.
 */
public final class Request {
    public final int id;
    public final int what;
    public final Bundle data;
    public final TaskCompletionSource completionSource = new TaskCompletionSource();

    public Request(int id, int what, Bundle data) {
        this.id = id;
        this.what = what;
        this.data = data;
    }

    /** Completes the task with the reply's data. */
    public void complete(Bundle result) {
        completionSource.trySetResult(result);
    }

    public void fail(Exception error) {
        completionSource.trySetException(error);
    }

    @Override
    public String toString() {
        return "Request { what=" + what + " id=" + id + " }";
    }
}
