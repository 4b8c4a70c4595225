package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/** Carries the home activity to the steps of TaskRunnable5 kinds 27, 28 and its default. */
public final class ActivityActionTask {
    public final MainActivity activity;

    public ActivityActionTask(MainActivity activity) {
        this.activity = activity;
    }
}
