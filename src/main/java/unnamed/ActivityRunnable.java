package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * A step posted for the home screen. Kind 1: the calendar panel, just made visible at alpha 0,
 * fades in. Kind 9: the start menu ad could not be set up, so its container is hidden.
 */
public final class ActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public ActivityRunnable(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                activity.calendarPanel.animate().alpha(1.0f).setDuration(200L).start();
                break;
            case 9:
                if (activity.adContainer != null) {
                    activity.adContainer.removeAllViews();
                    activity.adContainer.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
