package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Hosts a dialog: activity is the screen whose loading dialog is shown, controller drives the
 * dialog task (BackgroundTask, CleanupTask).
 */
public final class DialogHost {
    public final MainActivity activity;
    public final DialogController controller;

    public DialogHost(MainActivity activity, DialogController controller) {
        this.activity = activity;
        this.controller = controller;
    }
}
