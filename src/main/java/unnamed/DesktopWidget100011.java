package unnamed;

import android.content.Context;

/**
 * Material battery widget (launcher widget 100011), the battery level in the rounded style.
 */
public final class DesktopWidget100011 extends DesktopWidget10002 {

    public DesktopWidget100011(Context context) {
        super(context, true, false);
    }
}
