package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Close or cancel button inside a dialog's own layout. Every kind the callers use closes the
 * dialog: 0 the congrats dialog's close icon, 1 the page-animation dialog's Cancel, 7 the contact
 * dialog's close button.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final byte kind;

    public DismissClickListener(Dialog dialog, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final Dialog dialog = this.dialog;
        // Every kind closes its dialog. The dialog may already be gone with its window; a failed
        // dismiss is only logged.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            ErrorLog.log("DismissClickListener", e);
        }
    }
}
