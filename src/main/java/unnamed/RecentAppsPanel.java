package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * The home screen's list of recent apps, folders and files (kind 0). Showing it reads the list
 * again, so that entries moved or deleted by the file explorer are current.
 */
public final class RecentAppsPanel {
    public final MainActivity activity;
    public final byte kind;

    public RecentAppsPanel(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void show() {
        activity.refreshRecentApps();
    }
}
