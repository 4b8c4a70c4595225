package unnamed;

/** A job handed to the work scheduler, picked by kind; kind 1 refreshes the device-state monitoring. */
public final class ScheduledAction implements Runnable {
    public final byte kind;

    public ScheduledAction(byte kind) {
        this.kind = kind;
    }

    public void execute() {
        switch (kind) {
            default:
                if (DeviceStateMonitor.appContext != null) {
                    DeviceStateMonitor.refreshMonitoring(DeviceStateMonitor.appContext);
                }
        }
    }

    @Override
    public void run() {
        execute();
    }
}
