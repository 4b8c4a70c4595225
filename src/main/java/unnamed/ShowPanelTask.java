package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/** Shows a panel over the home screen (kind 0: the recent apps) while the activity is alive. */
public final class ShowPanelTask implements Runnable {
    public final MainActivity activity;
    public final RecentAppsPanel panel;
    public final byte kind;

    public ShowPanelTask(MainActivity activity, RecentAppsPanel panel, byte kind) {
        this.activity = activity;
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            panel.show();
        }
    }
}
