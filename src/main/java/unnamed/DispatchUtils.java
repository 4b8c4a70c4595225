package unnamed;

import java.util.concurrent.Executor;

/**
 * Hands tasks to an underlying executor.
 */
public final class DispatchUtils {

    private DispatchUtils() {
    }

    /** An executor always runs its tasks elsewhere, so a dispatch is always needed. */
    public static boolean isDispatchNeeded(Executor dispatcher, Object context) {
        return dispatcher != null;
    }

    public static void dispatch(Executor dispatcher, Object context, Runnable task) {
        dispatcher.execute(task);
    }
}
