package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * A new list of the start menu's pinned items for an activity (MultiTaskRunnable kind 25);
 * scrollToEnd asks for the list to show its last item.
 */
public final class PinnedItemsUpdate {
    public final MainActivity activity;
    public final boolean scrollToEnd;

    public PinnedItemsUpdate(MainActivity activity, boolean scrollToEnd) {
        this.activity = activity;
        this.scrollToEnd = scrollToEnd;
    }
}
