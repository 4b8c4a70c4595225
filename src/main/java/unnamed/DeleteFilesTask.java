package unnamed;

import android.os.AsyncTask;

import java.io.File;

/**
 * Deletes one file or folder (with everything below it) off the main thread, then tells the
 * callback that this step finished, so the next entry of the batch can follow.
 */
public final class DeleteFilesTask extends AsyncTask<File, Void, Boolean> {
    public final FileListFragment fragment;
    public final TrashCallback callback;

    public DeleteFilesTask(FileListFragment fragment, TrashCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(File... files) {
        File file = files[0];
        // A captured document without a local path has nothing to delete here.
        return file != null && LauncherUtil.deleteRecursively(fragment, file);
    }

    @Override
    protected void onPostExecute(Boolean deleted) {
        if (fragment.isActive()) {
            fragment.reloadCurrent();
        }
        callback.onFinished();
    }
}
