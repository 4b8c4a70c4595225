package unnamed;

import android.content.Context;

/**
 * Material RAM widget (launcher widget 10010), the memory use in the rounded style.
 */
public final class DesktopWidget10010 extends DesktopWidget10005 {

    public DesktopWidget10010(Context context) {
        super(context, true);
    }
}
