package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.calroro.w10launcher.model.FileListEntry;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Compresses the chosen entries into one zip file, named archiveName, in the folder given to
 * execute, off the UI thread; that folder is listed again when it is still open.
 */
public final class ZipTask extends AsyncTask<File, Void, Boolean> {
    public final FileListFragment fragment;
    public final ArrayList<FileListEntry> entries;
    public final String archiveName;
    public final Activity activity;
    private File folder;

    public ZipTask(FileListFragment fragment, ArrayList entries, String archiveName) {
        this.fragment = fragment;
        // A copy, so the fragment may clear its selection while the archive is written.
        this.entries = new ArrayList<FileListEntry>(entries);
        this.archiveName = archiveName;
        this.activity = fragment.activity;
    }

    @Override
    protected Boolean doInBackground(File... folders) {
        folder = folders.length > 0 ? folders[0] : null;
        if (folder == null) {
            return false;
        }
        try {
            // Entries listed through a storage-access tree are documents: they are read, and the
            // archive written, through the tree (the folder's document, when it has one).
            if (!entries.isEmpty() && entries.get(0).getDocumentFile() != null) {
                return LauncherUtil.zipFilesToTarget(activity, entries, new File(folder, archiveName),
                        LauncherUtil.findPersistedDocumentFile(activity, folder));
            }
            return LauncherUtil.zipFiles(entries, new File(folder, archiveName));
        } catch (IOException e) {
            ErrorLog.log("ZipTask", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Toast.makeText(activity, done ? R.string.wfm_compress_done : R.string.wfm_compress_failed,
                Toast.LENGTH_SHORT).show();
        if (fragment.isActive() && folder != null && folder.equals(fragment.currentDir)) {
            fragment.loadDirectory(folder, null);
        }
    }
}
