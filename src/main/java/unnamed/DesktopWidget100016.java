package unnamed;

import android.app.Activity;

/**
 * Third battery mix widget (launcher widget 100016), the battery level on a round bar with the memory use and the free storage.
 */
public final class DesktopWidget100016 extends DesktopWidget100014 {

    public DesktopWidget100016(Activity activity) {
        super(activity, true, true);
    }
}
