package unnamed;

import android.widget.ListView;

/**
 * State of one edge auto-scroll of a ScrollHost; run as DispatchTask2 kind 7 it scrolls the list
 * each animation frame while it is active.
 */
public final class ScrollState {
    public final ScrollHost host;
    public final ListView scroller;
    public final ScrollTracker tracker = new ScrollTracker();
    public boolean active;
    public boolean needsStart;
    public boolean needsCancel;

    public ScrollState(ScrollHost host) {
        this.host = host;
        this.scroller = host;
    }

    /** True while the list can still move in the direction the scroll goes. */
    public boolean isRunning() {
        int direction = tracker.scale > 0 ? 1 : -1;
        return scroller.canScrollList(direction);
    }
}
