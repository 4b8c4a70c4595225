package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

/**
 * First battery mix widget (launcher widget 100014), the battery level on a round bar with the memory use.
 */
public final class DesktopWidget100014 extends DesktopWidget10002 {
    public TextView extraText;

    public DesktopWidget100014(Activity activity) {
        super(activity, true, true);
        extraText = DesktopWidget10001.text(activity, 12, false);
        extraText.setSingleLine(false);
        rootView.addView(extraText);
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Called by the battery widget's constructor too, before extraText exists.
        if (extraText == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append(context.getString(R.string.ram)).append(' ').append(DesktopWidget10005.formatUsage(DesktopWidget10005.memory(context)));
        extraText.setText(text);
    }
}
