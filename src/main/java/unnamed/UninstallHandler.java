package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Hears that an app was uninstalled and removes it from the activity (MultiTaskRunnable kind 18).
 */
public final class UninstallHandler {
    public final MainActivity activity;

    public UninstallHandler(MainActivity activity) {
        this.activity = activity;
    }
}
