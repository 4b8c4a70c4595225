package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The schedulers of the ad code: IO runs blocking work on a pool, MAIN posts to the main thread. */
public final class Schedulers {
    public static final ExecutorService IO = Executors.newCachedThreadPool();

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static final Scheduler MAIN = MAIN_HANDLER::post;

    private Schedulers() {
    }
}
