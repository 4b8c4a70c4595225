package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button of the go-to-path dialog (kind 0): closes it and its keyboard.
 */
public final class GotoCancelListener implements DialogInterface.OnClickListener {
    public final FileListFragment fragment;
    public final byte kind;

    public GotoCancelListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.hideKeyboard();
        dialog.cancel();
    }
}
