package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's dispatch contexts; MAIN runs blocks on the main thread, created on first use.
 */
public final class AppDispatchers {
    public static final Lazy<Scope2> MAIN = LazyKt.lazy(() -> {
        Handler handler = new Handler(Looper.getMainLooper());
        return (Scope2) handler::post;
    });

    private AppDispatchers() {
    }
}
