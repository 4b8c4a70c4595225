package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

/**
 * Battery widget (launcher widget 10002): the charge level as text and bar, refreshed every
 * minute while the widget is on screen. The material battery widgets (100011, 100013 and the
 * battery mixes) are styles of it.
 */
public class DesktopWidget10002 implements Runnable {
    public final LinearLayout rootView;
    public final Context context;
    public final TextView levelText;
    public final ProgressBar levelBar;

    public DesktopWidget10002(Context context) {
        this(context, false, false);
    }

    /**
     * material gives the rounded style; ring shows the level on a round bar instead of a straight
     * one.
     */
    DesktopWidget10002(Context context, boolean material, boolean ring) {
        this.context = context;
        rootView = DesktopWidget10001.card(context, material);
        rootView.addView(DesktopWidget10001.text(context, 13, false));
        ((TextView) rootView.getChildAt(0)).setText(R.string.battery);
        levelText = DesktopWidget10001.text(context, ring ? 22 : 26, true);
        // The ring is a determinate bar drawn as a ring (the round spinner styles ignore setProgress).
        levelBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        if (ring) {
            levelBar.setProgressDrawable(context.getDrawable(R.drawable.widget_battery_ring));
        }
        levelBar.setMax(100);
        rootView.addView(levelText);
        rootView.addView(levelBar, new LinearLayout.LayoutParams(ring ? LauncherUtils2.dpToPx(76, context) : LinearLayout.LayoutParams.MATCH_PARENT, ring ? LauncherUtils2.dpToPx(76, context) : LinearLayout.LayoutParams.WRAP_CONTENT));
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeCallbacks(DesktopWidget10002.this);
                DesktopWidget10002.this.run();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                view.removeCallbacks(DesktopWidget10002.this);
            }
        });
        refresh();
    }

    /** Shows the current values; subclasses add theirs. */
    public void refresh() {
        int level = batteryLevel(context);
        levelBar.setProgress(Math.max(level, 0));
        String text = level < 0 ? "--" : level + "%";
        levelText.setText(isCharging(context) ? text + " \u26A1" : text);
    }

    @Override
    public void run() {
        refresh();
        if (rootView.isAttachedToWindow()) {
            rootView.postDelayed(this, 60000L);
        }
    }

    /** Battery charge in percent from the sticky battery broadcast; -1 when unknown. */
    static int batteryLevel(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    static boolean isCharging(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
