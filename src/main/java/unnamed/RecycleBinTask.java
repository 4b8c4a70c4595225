package unnamed;

import android.app.Activity;

/**
 * The recycle bin's icon update: FlashFeatureTask kind 6 switches the stored icons to the empty or
 * filled bin, then finishes on this activity's UI thread.
 */
public final class RecycleBinTask {
    public final Activity activity;

    public RecycleBinTask(Activity activity) {
        this.activity = activity;
    }
}
