package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/** Holds the home screen for a callback that shows its waiting dialog (DispatchRunnable kind 0). */
public final class PendingActionCallback {
    public final MainActivity activity;

    public PendingActionCallback(MainActivity activity) {
        this.activity = activity;
    }
}
