package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * A request of the home screen for "Do not disturb" access: LauncherActionTask kind 16 opens the
 * notification policy access settings from activity (a toast when the device has no such screen).
 */
public final class PolicyAccessTask {
    public final MainActivity activity;

    public PolicyAccessTask(MainActivity activity) {
        this.activity = activity;
    }
}
