package unnamed;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog, as Cancel does; kind 8 is the paste prompt's. */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public NoOpClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
