package unnamed;

import android.app.Activity;
import android.os.Environment;
import android.os.StatFs;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

/**
 * First battery mix widget (launcher widget 100014), the battery level on a round bar with the memory use.
 * DesktopWidget100015 and 100016 are the same widget with the free storage instead of or after it.
 */
public class DesktopWidget100014 extends DesktopWidget10002 {
    public TextView extraText;
    private final boolean showMemory;
    private final boolean showStorage;

    public DesktopWidget100014(Activity activity) {
        this(activity, true, false);
    }

    protected DesktopWidget100014(Activity activity, boolean showMemory, boolean showStorage) {
        super(activity, true, true);
        this.showMemory = showMemory;
        this.showStorage = showStorage;
        extraText = DesktopWidget10001.text(activity, 12, false);
        extraText.setSingleLine(false);
        // Wrapped, so the card is as wide as the text rather than the text as narrow as the ring.
        rootView.addView(extraText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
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
        if (showMemory) {
            text.append(context.getString(R.string.ram)).append(' ').append(DesktopWidget10005.formatUsage(DesktopWidget10005.memory(context)));
        }
        if (showStorage) {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(context.getString(R.string.storage)).append(' ').append(context.getString(R.string.gb_free, LauncherUtil.formatGigabytes(stat.getAvailableBytes())));
        }
        extraText.setText(text);
    }
}
