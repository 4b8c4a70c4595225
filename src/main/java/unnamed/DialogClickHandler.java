package unnamed;

import android.content.DialogInterface;

/**
 * Cancel or No button of a dialog: closes the dialog and does nothing else.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final byte kind;

    public DialogClickHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
