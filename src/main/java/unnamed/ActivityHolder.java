package unnamed;

import android.app.Activity;

/**
 * Holds an activity for a callback that outlives the call that made it. host is the object the
 * callback acts for (the activity itself unless another host is given).
 */
public final class ActivityHolder {
    public final Object host;
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this(activity, activity);
    }

    public ActivityHolder(Object host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }
}
