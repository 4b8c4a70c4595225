package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The background thread that sensor events are delivered on, started on first use.
 */
public final class SensorThread {
    public static final Lazy<Handler> handler = LazyKt.lazy(() -> {
        HandlerThread thread = new HandlerThread("SensorThread");
        thread.start();
        return new Handler(thread.getLooper());
    });

    private SensorThread() {
    }
}
