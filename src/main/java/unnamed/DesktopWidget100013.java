package unnamed;

import android.content.Context;

/**
 * Second material battery widget (launcher widget 100013), the battery level on a round bar.
 */
public final class DesktopWidget100013 extends DesktopWidget10002 {

    public DesktopWidget100013(Context context) {
        super(context, true, true);
    }
}
