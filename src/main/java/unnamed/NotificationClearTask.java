package unnamed;

/**
 * Clears an app's notifications from the activity's panel (MultiTaskRunnable kind 26).
 */
public final class NotificationClearTask {
    public final Object activity;

    public NotificationClearTask(Object activity) {
        this.activity = activity;
    }
}
