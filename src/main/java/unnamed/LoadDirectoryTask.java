package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;

import com.calroro.w10launcher.model.FileListEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists a folder through java.io.File off the UI thread (up to API 29, outside USB) and shows the
 * listing in the fragment, unless a newer load has started since (its token no longer matches).
 */
public final class LoadDirectoryTask extends AsyncTask<File, Void, ArrayList<FileListEntry>> {
    public final FileListFragment fragment;
    public final Activity activity;
    public final long token;
    private File folder;

    public LoadDirectoryTask(FileListFragment fragment, Activity activity, long token) {
        this.fragment = fragment;
        this.activity = activity;
        this.token = token;
    }

    @Override
    protected ArrayList<FileListEntry> doInBackground(File... folders) {
        folder = folders[0];
        return listFolder(activity, folder);
    }

    @Override
    protected void onPostExecute(ArrayList<FileListEntry> list) {
        showListing(fragment, folder, list, token);
    }

    /**
     * The entries of a folder; names starting with a dot only when hidden files are shown. An
     * unreadable folder gives an empty list.
     */
    static ArrayList<FileListEntry> listFolder(Context context, File folder) {
        boolean showHidden = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("showHidden", false);
        ArrayList<FileListEntry> list = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            if (!showHidden && file.getName().startsWith(".")) {
                continue;
            }
            FileListEntry entry = new FileListEntry(file);
            entry.setProtected(LauncherUtil.isInaccessible(file));
            if (file.isFile()) {
                String name = file.getName();
                String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                entry.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
            }
            list.add(entry);
        }
        return list;
    }

    /**
     * Shows a finished listing of folder on the UI thread: it becomes the current folder, its
     * entries are sorted into the list, and the empty state follows. Ends any document paging.
     */
    static void showListing(FileListFragment fragment, File folder, ArrayList<FileListEntry> list,
            long token) {
        synchronized (fragment.lockObject) {
            if (token != fragment.loadToken) {
                return;
            }
            fragment.loadingFlag = false;
            fragment.loadComplete = true;
            fragment.documentEntries = null;
        }
        if (!fragment.isActive()) {
            return;
        }
        fragment.currentDir = folder;
        fragment.entries.clear();
        fragment.entries.addAll(list);
        fragment.sortList(fragment.entries);
        if (fragment.fileAdapter != null) {
            fragment.fileAdapter.items = fragment.entries;
            fragment.fileAdapter.fullItems = new ArrayList<>(fragment.entries);
            fragment.fileAdapter.refresh();
        }
        fragment.showLoading(false);
        fragment.updateHiddenFilesState(list.isEmpty());
        fragment.refreshUi();
    }
}
