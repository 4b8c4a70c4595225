package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * The menu of an item on the activity's screens.
 */
public final class ItemMenuHandler {
    public final MainActivity activity;

    public ItemMenuHandler(MainActivity activity) {
        this.activity = activity;
    }
}
