package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Maps a finished task to the result code that the chain reports. Kind 28: a message delivered
 * through the bound-service fallback, after starting the service was refused (code 402), is
 * reported as code 403 whatever the bind returned.
 */
public final class ResultTransform implements Continuation<Object, Object> {
    /** Result code of a delivery that fell back to binding the service. */
    public static final int FALLBACK_TO_BIND = 403;

    public final byte kind;

    public ResultTransform(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task<Object> task) {
        return FALLBACK_TO_BIND;
    }
}
