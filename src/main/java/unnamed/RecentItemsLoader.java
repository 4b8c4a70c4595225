package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Loads the start menu's recent items for an activity; MultiTaskRunnable kind 16 shows the result.
 */
public final class RecentItemsLoader {
    public final MainActivity activity;

    public RecentItemsLoader(MainActivity activity) {
        this.activity = activity;
    }
}
