package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

/** Cancel button of the file explorer's name dialogs: hides the keyboard of the name field. */
public final class RenameCancelListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final FileListFragment fragment;
    public final EditText nameText;
    /** Whether the current folder is reloaded after the dialog is cancelled. */
    public final boolean reload;

    public RenameCancelListener(byte kind, FileListFragment fragment, EditText nameText, boolean reload) {
        this.kind = kind;
        this.fragment = fragment;
        this.nameText = nameText;
        this.reload = reload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LauncherUtil.hideKeyboard(fragment.activity, nameText);
        if (reload && fragment.currentDir != null) {
            fragment.loadDirectory(fragment.currentDir, null);
        }
        dialog.dismiss();
    }
}
