package unnamed;

import android.content.DialogInterface;

import java.io.File;

/**
 * OK of the permanent-delete dialog: deletes the file named in it, and the callback goes on with
 * the rest of the captured batch.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final FileListFragment fragment;
    public final TrashCallback callback;
    public final File file;

    public DeleteConfirmListener(FileListFragment fragment, TrashCallback callback, File file) {
        this.fragment = fragment;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.transferPending = Boolean.FALSE;
        new DeleteFilesTask(fragment, callback).execute(file);
        dialog.dismiss();
    }
}
