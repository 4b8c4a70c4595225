package unnamed;

import android.os.AsyncTask;

import java.io.File;

/**
 * Pastes the clipboard entry into the folder given to execute (the pane's folder, or the Recycle
 * Bin for a delete) off the main thread, then lists the pane's folder again and tells the callback
 * that this step finished, so the next entry of the batch can follow.
 */
public final class TrashTask extends AsyncTask<File, Void, Boolean> {
    public final FileListFragment fragment;
    /** The clipboard mode the entry was put there with: 1 moves it, 0 copies it. */
    public final int mode;
    public final TrashCallback callback;
    /** The paste state that LauncherUtil.pasteRecursive reads before each file. */
    public final PasteTask paste = new PasteTask();

    public TrashTask(FileListFragment fragment, int mode, TrashCallback callback) {
        this.fragment = fragment;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    protected final Boolean doInBackground(File... dirs) {
        return LauncherUtil.pasteFromClipboard(dirs[0], paste, fragment);
    }

    @Override
    protected final void onPostExecute(Boolean moved) {
        // A moved entry is gone from its folder, so it is taken off the clipboard too.
        if (moved && mode == 1) {
            LauncherUtil.setClipboard(null, 0);
        }
        // The folder shown took the pasted entry or lost the moved one.
        if (fragment.isActive()) {
            fragment.reloadCurrent();
        }
        callback.onFinished();
    }
}
