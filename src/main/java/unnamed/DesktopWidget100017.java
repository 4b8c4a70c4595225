package unnamed;

import android.content.Context;

/**
 * Material notes widget (launcher widget 100017), the notes widget in the rounded style.
 */
public final class DesktopWidget100017 extends DesktopWidget100012 {

    public DesktopWidget100017(Context context, int page) {
        super(context, true, page);
    }
}
