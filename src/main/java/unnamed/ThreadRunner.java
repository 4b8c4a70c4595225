package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs small jobs off the main thread on one shared background thread. */
public final class ThreadRunner {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ThreadRunner");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadRunner() {
    }

    public static void runInBackground(Runnable task) {
        executor.execute(task);
    }
}
