package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import java.util.List;

/**
 * The UI step after uninstalled apps were dropped from the database: kind 1 takes their icons off
 * every live desktop page and reloads the app list.
 */
public final class ListRemovalTask implements Runnable {
    public final MainActivity activity;
    public final List<String> packages;
    public final byte kind;

    public ListRemovalTask(MainActivity activity, List<String> packages, byte kind) {
        this.activity = activity;
        this.packages = packages;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        for (int page = 0; page < activity.pageCount; page++) {
            HomeScreenView home = activity.getHomeScreenView(page);
            if (home == null) {
                continue;
            }
            for (String pkg : packages) {
                home.removeItemByPackage(pkg);
            }
            home.invalidate();
        }
        activity.reloadApps(false);
    }
}
