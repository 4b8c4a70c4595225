package unnamed;

import java.util.List;

/**
 * The first load of a data session, run under the session's runner: each pending init task of
 * the initializer gets the session once, then the session's data is read with the write lock
 * held. Returns what the session's load returns.
 */
public final class SessionBlock implements SuspendFunction {
    public final DataSession session;
    public final ViewItemRepository initializer;
    public final Object continuation;

    public SessionBlock(DataSession session, ViewItemRepository initializer, Object continuation) {
        this.session = session;
        this.initializer = initializer;
        this.continuation = continuation;
    }

    @Override
    public Object execute(Object receiver) {
        List tasks = (List) initializer.third;
        if (tasks != null) {
            for (Object task : tasks) {
                ((SuspendFunction) task).invoke(session);
            }
        }
        // The tasks run only once; later loads skip them.
        initializer.third = null;
        return session.load(true);
    }
}
