package unnamed;

/**
 * Runs on the main thread after an AppUninstallTask has changed the start menu tables: kind 15
 * (the app left the start menu's Apps section) redraws the start menu.
 */
public final class AppTaskCallback implements Runnable {
    public final AppUninstallTask task;
    public final byte kind;

    public AppTaskCallback(AppUninstallTask task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (task.activity.isReady()) {
            task.activity.refreshStartMenu();
        }
    }
}
