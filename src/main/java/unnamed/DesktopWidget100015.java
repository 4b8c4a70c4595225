package unnamed;

import android.app.Activity;
import android.os.Environment;
import android.os.StatFs;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

/**
 * Second battery mix widget (launcher widget 100015), the battery level on a round bar with the free storage.
 */
public final class DesktopWidget100015 extends DesktopWidget10002 {
    public TextView extraText;

    public DesktopWidget100015(Activity activity) {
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
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(context.getString(R.string.storage)).append(' ').append(context.getString(R.string.gb_free, LauncherUtil.formatGigabytes(stat.getAvailableBytes())));
        extraText.setText(text);
    }
}
