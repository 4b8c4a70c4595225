package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.model.FileListEntry;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists a folder off the UI thread above API 29 and on USB: through its storage-tree document
 * when the app holds access to a tree above it (paged by the fragment), else through
 * java.io.File, which shows only what scoped storage lets through.
 */
public final class ScopedLoadTask implements Runnable {
    public final FileListFragment fragment;
    public final Activity activity;
    public final File folder;
    public final long token;

    public ScopedLoadTask(FileListFragment fragment, Activity activity, File folder, long token) {
        this.fragment = fragment;
        this.activity = activity;
        this.folder = folder;
        this.token = token;
    }

    @Override
    public void run() {
        if (LauncherUtil.isUnderPersistedUri(activity, folder)) {
            final DocumentFile document = LauncherUtil.findPersistedDocumentFile(activity, folder);
            if (document != null) {
                fragment.runOnUiThreadSafely(() -> {
                    // A newer load started meanwhile keeps its own paging state.
                    synchronized (fragment.lockObject) {
                        if (token != fragment.loadToken) {
                            return;
                        }
                    }
                    fragment.loadEntries(document, token);
                });
                return;
            }
        }
        final ArrayList<FileListEntry> list = LoadDirectoryTask.listFolder(activity, folder);
        fragment.runOnUiThreadSafely(() -> LoadDirectoryTask.showListing(fragment, folder, list, token));
    }
}
