/*
 * Builds a storage card that reads the data partition's free and total bytes through StatFs and
 * shows them as text and a used-space bar. Unlike the battery, memory and music cards, it posts no
 * timer. refresh runs at construction and again on each attach, so the values are only as fresh as
 * the last time the card was shown.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

/**
 * Material storage widget (launcher widget 10009): free and total storage of the data partition
 * and a bar of the space in use, read again each time the widget is shown.
 */
public final class DesktopWidget10009 {
    public final LinearLayout rootView;
    public final TextView freeText;
    public final TextView totalText;
    public final ProgressBar usedBar;

    public DesktopWidget10009(Context context) {
        rootView = DesktopWidget10001.card(context, true);
        TextView label = DesktopWidget10001.text(context, 13, false);
        label.setText(R.string.storage);
        freeText = DesktopWidget10001.text(context, 18, true);
        totalText = DesktopWidget10001.text(context, 12, false);
        usedBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        usedBar.setMax(100);
        rootView.addView(label);
        rootView.addView(freeText);
        rootView.addView(usedBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rootView.addView(totalText);
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                refresh();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        refresh();
    }

    public void refresh() {
        // Uses the view's own context because the constructor's parameter is not stored.
        Context context = rootView.getContext();
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long free = stat.getAvailableBytes();
        long total = stat.getTotalBytes();
        // Used percent is computed in long before the cast, e.g. 40 GB free of 128 GB gives
        // 88*100/128 = 68; a total of 0 leaves the bar at 0.
        usedBar.setProgress(total > 0 ? (int) ((total - free) * 100 / total) : 0);
        freeText.setText(context.getString(R.string.gb_free, LauncherUtil.formatGigabytes(free)));
        totalText.setText(context.getString(R.string.gb_total, LauncherUtil.formatGigabytes(total)));
    }
}
