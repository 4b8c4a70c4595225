package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.calroro.w10launcher.model.FileListEntry;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.io.IOException;

/**
 * Extracts one zip entry into a folder named after it, next to the zip, off the UI thread; the
 * folder given to execute is listed again when it is still open.
 */
public final class UnzipTask extends AsyncTask<File, Void, Boolean> {
    public final FileListFragment fragment;
    public final FileListEntry entry;
    public final Activity activity;
    private File folder;

    public UnzipTask(FileListFragment fragment, FileListEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
        this.activity = fragment.activity;
    }

    @Override
    protected Boolean doInBackground(File... folders) {
        folder = folders.length > 0 ? folders[0] : null;
        try {
            // A plain file is read from its path, a storage-tree document through its URI.
            if (entry.getFile() != null) {
                return LauncherUtil.extractZipToFolder(activity, entry);
            }
            return entry.getDocumentFile() != null && LauncherUtil.extractZipToDocument(activity, entry);
        } catch (IOException e) {
            ErrorLog.log("UnzipTask", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Toast.makeText(activity, done ? R.string.wfm_extract_done : R.string.wfm_extract_failed,
                Toast.LENGTH_SHORT).show();
        if (fragment.isActive() && folder != null && folder.equals(fragment.currentDir)) {
            fragment.loadDirectory(folder, null);
        }
    }
}
