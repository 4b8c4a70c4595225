package unnamed;

/**
 * A home screen step posted to run later: host holds the home screen it acts on (LauncherActionTask
 * kind 18 refreshes its app status), task the startup work it hands on (MainActivityStartupRunnable).
 */
public final class DelayedClickRunnable {
    public final ActivityHolder host;
    public final MultiTaskRunnable task;

    public DelayedClickRunnable(ActivityHolder host, MultiTaskRunnable task) {
        this.host = host;
        this.task = task;
    }
}
