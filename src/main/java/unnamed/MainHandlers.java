package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The handler of the main thread, shared by the dispatchers that post to it. */
public final class MainHandlers {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainHandlers() {
    }
}
