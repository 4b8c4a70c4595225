/*
 * Wraps a thread's earlier uncaught-exception handler so other code can check the flag to tell
 * whether a crash is being passed on at this moment.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Passes uncaught exceptions on to the previous handler; handlingException is set meanwhile. */
public final class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    public final AtomicBoolean handlingException = new AtomicBoolean(false);
    public final Thread.UncaughtExceptionHandler previous;

    public UncaughtHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        handlingException.set(true);
        try {
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        } finally {
            // Runs in finally so the flag is cleared even when the previous handler throws.
            handlingException.set(false);
        }
    }
}
