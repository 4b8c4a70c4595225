package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * The app's shared background thread for short jobs off the UI thread (database writes, media
 * scans, system toggles). Jobs run one at a time, in the order they were handed in, so that writes
 * to the same rows keep their order.
 */
public final class Dispatcher2 {
    public static final ExecutorService shared = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Dispatcher2");
        thread.setDaemon(true);
        return thread;
    });

    private Dispatcher2() {
    }

    /** Runs task on the shared background thread. */
    public static void execute(Runnable task) {
        shared.execute(task);
    }

    /** Queues task behind the jobs already handed in; the same thread as execute. */
    public static void post(Runnable task) {
        shared.execute(task);
    }

    /** Hands task to executor; false when the executor does not accept it (for example after shutdown). */
    public static boolean tryExecute(Executor executor, Runnable task) {
        try {
            executor.execute(task);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }
}
