package unnamed;

import android.content.DialogInterface;

/**
 * Positive button of a confirmation dialog: runs the confirmed action, then closes the dialog.
 */
public final class ConfirmClickHandler implements DialogInterface.OnClickListener {
    public final Runnable action;
    public final byte kind;

    public ConfirmClickHandler(Runnable action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.run();
        dialog.dismiss();
    }
}
