package unnamed;

import android.app.Dialog;

/** A dialog that stays open while an action runs; dismiss closes it if it is still showing. */
public final class PendingDialog {
    public final Dialog dialog;

    public PendingDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
