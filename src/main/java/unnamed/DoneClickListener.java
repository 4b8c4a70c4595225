package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog: kind 1 the icon background dialog's Done, kind 3
 * the particle effect dialog's Cancel.
 */
public final class DoneClickListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public DoneClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
