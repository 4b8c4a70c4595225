package unnamed;

import android.app.Activity;

import desktop.Entity.ViewItem;

/**
 * Removes a desktop item that was swiped away (DispatchTask2 kind 28): the item is deleted and
 * blanked off the UI thread, then the swipe helper is stopped on the UI thread (kind 27).
 */
public final class SwipeTask {
    public final Activity activity;
    public final ViewItem item;
    public final SwipeTouchHelper helper;

    public SwipeTask(Activity activity, ViewItem item, SwipeTouchHelper helper) {
        this.activity = activity;
        this.item = item;
        this.helper = helper;
    }
}
