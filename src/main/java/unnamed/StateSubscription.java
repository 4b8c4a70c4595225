package unnamed;

/**
 * One listener of DeviceStateMonitor with what it needs watched; the monitor keeps the step
 * counter and accelerometer registered while any subscription asks for them.
 */
public final class StateSubscription implements Style {
    public final Runnable listener;
    public final Options options;

    public StateSubscription(Runnable listener, Options options) {
        this.listener = listener;
        this.options = options;
    }

    /** Tells the listener that the watched state changed (BackgroundTask2 id 5). */
    @Override
    public Object invoke() {
        listener.run();
        return null;
    }

    /** Which sensors a subscription needs besides the battery state. */
    public static final class Options {
        public final boolean needsStepCounter;
        public final boolean needsAccelerometer;

        public Options(boolean needsStepCounter, boolean needsAccelerometer) {
            this.needsStepCounter = needsStepCounter;
            this.needsAccelerometer = needsAccelerometer;
        }
    }
}
