package unnamed;

import android.content.DialogInterface;

/**
 * Runs when one of the file explorer's dialogs closes (kind 0 delete, 1 rename, 2 paste): the
 * keyboard goes away and the command, selection and paste bars catch up with what the dialog did.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final FileListFragment fragment;
    public final byte kind;

    public DialogDismissListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.activity == null) {
            return;
        }
        fragment.hideKeyboard();
        fragment.updateSelectionBars();
    }
}
