package unnamed;

/**
 * Error helpers of the task runtime: reporting a task failure and refusing unsupported calls.
 */
public final class Clock {

    private Clock() {
    }

    /** Hands a failure of a task to the current thread's uncaught-exception handler. */
    public static void handleException(Object context, Throwable exception) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, exception);
        }
    }

    /** Always throws: the operation is not supported here. */
    public static void throwUnsupported() {
        throw new UnsupportedOperationException("Operation not supported");
    }
}
