package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The executors of the ad code: background runs ad loads off the main thread. */
public final class AdExecutors {
    public static final ExecutorService background = Executors.newSingleThreadExecutor();
}
