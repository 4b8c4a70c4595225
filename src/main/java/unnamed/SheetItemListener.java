package unnamed;

import android.app.Dialog;

/**
 * Runs when a row of a bottom-sheet menu is picked, before the row's action; kind 0 closes the
 * sheet.
 */
public final class SheetItemListener implements Runnable {
    public final Dialog dialog;
    public final byte kind;

    public SheetItemListener(Dialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            default:
                dialog.dismiss();
                return;
        }
    }
}
