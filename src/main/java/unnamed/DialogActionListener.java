package unnamed;

import android.content.DialogInterface;

import com.calroro.w10launcher.activity.MainActivity;

import java.io.File;

/**
 * Buttons of the file explorer's confirm dialogs, by kind: 0 Cancel of the delete dialog (the
 * rest of the captured batch is dropped and selection mode ends), 1 OK of the paste dialog (the
 * clipboard entry is pasted into the current folder, then the rest of the batch follows).
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final FileListFragment fragment;
    public final byte kind;

    public DialogActionListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            MainActivity main = (MainActivity) fragment.activity;
            if (main != null && main.selectionBatch != null) {
                main.selectionBatch.clear();
            }
            fragment.transferPending = Boolean.FALSE;
            fragment.exitSelectionMode();
        } else {
            // pasteClipboard put the source on LauncherUtil's clipboard with its mode (1 move).
            new TrashTask(fragment, LauncherUtil.getClipboardMode(), fragment.pasteOpListener)
                    .execute(new File[]{fragment.currentDir});
        }
        dialog.dismiss();
    }
}
