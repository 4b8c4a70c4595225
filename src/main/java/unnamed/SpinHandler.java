package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * The home screen's side of a spin wheel dialog: the activity that keeps the spin state (the
 * home screen) and the dialog it opened, which the dialog's spin button acts through.
 */
public final class SpinHandler {
    public final Activity activity;
    public Dialog dialog;

    public SpinHandler(Activity activity) {
        this.activity = activity;
    }
}
