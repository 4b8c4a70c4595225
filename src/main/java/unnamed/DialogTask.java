package unnamed;

import android.content.DialogInterface;

/** Tells a dismiss listener that its dialog closed, when run as DispatchTask2 kind 20. */
public final class DialogTask {
    public final DialogInterface dialog;
    public final DialogInterface.OnDismissListener listener;

    public DialogTask(DialogInterface dialog, DialogInterface.OnDismissListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }
}
