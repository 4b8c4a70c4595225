package unnamed;

import android.app.Activity;

/** Told when the unlock dialog of the settings screen is passed: the settings are shown again. */
public final class ActivationCallback implements Runnable {
    public final Activity activity;
    public final boolean recreate;

    public ActivationCallback(Activity activity, boolean recreate) {
        this.activity = activity;
        this.recreate = recreate;
    }

    @Override
    public void run() {
        if (recreate && !activity.isFinishing()) {
            activity.recreate();
        }
    }
}
