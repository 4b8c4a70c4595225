package unnamed;

import android.content.Context;
import android.widget.AnalogClock;
import android.widget.LinearLayout;

/**
 * Analog clock widget (launcher widget 10008): a dial with hands that follow the time.
 */
public final class DesktopWidget10008 {
    public final LinearLayout rootView;

    public DesktopWidget10008(Context context) {
        rootView = new LinearLayout(context);
        int size = LauncherUtils2.dpToPx(140, context);
        rootView.addView(new AnalogClock(context), new LinearLayout.LayoutParams(size, size));
    }
}
