package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * An event of the home screen (host) after which its open panels close (LauncherActionTask kind
 * 27 and the default kind).
 */
public final class ActivityEventTask {
    public final MainActivity host;

    public ActivityEventTask(MainActivity host) {
        this.host = host;
    }
}
