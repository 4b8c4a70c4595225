package unnamed;

import android.os.Looper;

/**
 * Checks that code meant for the main thread runs there.
 */
public final class ThreadChecks {

    private ThreadChecks() {
    }

    /** Throws IllegalStateException unless called on the main thread. */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    /** Same as checkMainThread. */
    public static void ensureMainThread() {
        checkMainThread();
    }
}
