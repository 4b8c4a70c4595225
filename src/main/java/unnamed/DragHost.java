package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.HashMap;

/**
 * What a desktop drag that may cross pages works against: the activity (taskbar, pager) and the
 * live pages by page index (Integer to HomeScreenView) when the drag started.
 */
public final class DragHost {
    public final MainActivity activity;
    public final HashMap pages;

    public DragHost(MainActivity activity, HashMap pages) {
        this.activity = activity;
        this.pages = pages;
    }
}
