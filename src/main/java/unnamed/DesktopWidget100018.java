package unnamed;

import android.content.Context;

/**
 * Material music widget (launcher widget 100018), the music widget in the rounded style.
 */
public final class DesktopWidget100018 extends DesktopWidget10007 {

    public DesktopWidget100018(Context context) {
        super(context, true);
    }
}
