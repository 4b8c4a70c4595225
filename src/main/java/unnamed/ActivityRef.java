package unnamed;

import android.app.Activity;

/**
 * Refers to an activity directly, or through the holder that it was handed over in.
 */
public final class ActivityRef {
    public final Activity activity;
    public final Object holder;

    /** The activity is wrapped in a new ActivityHolder, so holder is never null. */
    public ActivityRef(Activity activity) {
        this.activity = activity;
        this.holder = new ActivityHolder(activity);
    }

    /** The activity is taken from holder. */
    public ActivityRef(ActivityHolder holder) {
        this.activity = holder.activity;
        this.holder = holder;
    }
}
