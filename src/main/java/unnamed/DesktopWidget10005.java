/*
 * Builds a memory card with a label, a used/total line and a bar. It follows the same
 * attach-driven loop as the battery card: attaching runs it, each run refreshes and reposts after
 * five seconds while attached, and detaching cancels. memory returns {used, total} in bytes and
 * formatUsage turns that pair into text; both are static so the battery mix widget reuses them.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

import java.util.Locale;

/**
 * RAM widget (launcher widget 10005): used and total memory as text and bar, refreshed every five
 * seconds while the widget is on screen. The material RAM widget (10010) is a style of it.
 */
public class DesktopWidget10005 implements Runnable {
    public final LinearLayout rootView;
    public final Context context;
    public final TextView usageText;
    public final ProgressBar usageBar;

    public DesktopWidget10005(Context context) {
        this(context, false);
    }

    DesktopWidget10005(Context context, boolean material) {
        this.context = context;
        rootView = DesktopWidget10001.card(context, material);
        TextView label = DesktopWidget10001.text(context, 13, false);
        label.setText(R.string.ram);
        usageText = DesktopWidget10001.text(context, material ? 20 : 18, true);
        usageBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        usageBar.setMax(100);
        rootView.addView(label);
        rootView.addView(usageText);
        rootView.addView(usageBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeCallbacks(DesktopWidget10005.this);
                DesktopWidget10005.this.run();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                view.removeCallbacks(DesktopWidget10005.this);
            }
        });
        refresh();
    }

    public void refresh() {
        long[] memory = memory(context);
        // Percent in use, e.g. 3 GB used of 6 GB gives 3*100/6 = 50; the multiply is done in long
        // before the cast, and a total of 0 gives 0 rather than dividing by zero.
        usageBar.setProgress(memory[1] > 0 ? (int) (memory[0] * 100 / memory[1]) : 0);
        usageText.setText(formatUsage(memory));
    }

    @Override
    public void run() {
        refresh();
        if (rootView.isAttachedToWindow()) {
            // The attached check ends the loop once the card leaves the window.
            rootView.postDelayed(this, 5000L);
        }
    }

    /** Used and total memory in bytes; both 0 when the activity service is missing. */
    static long[] memory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return new long[]{0L, 0L};
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        // Used memory is total minus what the system reports as available.
        return new long[]{info.totalMem - info.availMem, info.totalMem};
    }

    /** "used / total GB" with one decimal, e.g. "2.4 / 5.6 GB". */
    static String formatUsage(long[] memory) {
        // Dividing by 2^30 gives binary gigabytes; the default locale picks the decimal mark, so
        // some locales show "2,4" instead of "2.4".
        return String.format(Locale.getDefault(), "%.1f / %.1f GB", memory[0] / 1073741824f, memory[1] / 1073741824f);
    }
}
