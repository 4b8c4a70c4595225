package unnamed;

import android.app.Activity;

/** Carries the activity that a loaded ad is shown in. */
public final class AdLoadHandler {
    public final Activity activity;

    public AdLoadHandler(Activity activity) {
        this.activity = activity;
    }
}
