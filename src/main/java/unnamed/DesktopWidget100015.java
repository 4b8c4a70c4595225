package unnamed;

import android.app.Activity;

/**
 * Second battery mix widget (launcher widget 100015), the battery level on a round bar with the free storage.
 */
public final class DesktopWidget100015 extends DesktopWidget100014 {

    public DesktopWidget100015(Activity activity) {
        super(activity, false, true);
    }
}
