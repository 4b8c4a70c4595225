package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Runs once the remote configuration has arrived: the home screen applies the theme and settings
 * again, on the UI thread.
 */
public final class ConfigRefreshTask implements Runnable {
    public final MainActivity activity;

    public ConfigRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(activity::updateTheme);
    }
}
