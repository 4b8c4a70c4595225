package unnamed;

import java.util.ArrayList;

/**
 * Hands one page of a storage-tree listing to the file list on the UI thread, then asks for the
 * next page until every document up to the end of the listing has been added. A page from a
 * superseded listing (another token) is dropped.
 */
public final class FileListResult implements Runnable {
    public final FileListFragment fragment;
    public final long token;
    public final ArrayList entries;
    public final int endIndex;
    public final DocumentFile[] documents;

    public FileListResult(FileListFragment fragment, long token, ArrayList entries, int endIndex, DocumentFile[] documents) {
        this.fragment = fragment;
        this.token = token;
        this.entries = entries;
        this.endIndex = endIndex;
        this.documents = documents;
    }

    @Override
    public void run() {
        FileListFragment fragment = this.fragment;
        boolean complete;
        synchronized (fragment.lockObject) {
            if (token != fragment.loadToken) {
                return;
            }
            fragment.loadedCount += 1;
            fragment.loadingMore = false;
            complete = endIndex >= documents.length;
            fragment.loadComplete = complete;
            fragment.entries.addAll(entries);
        }
        fragment.showLoading(false);
        if (fragment.fileAdapter != null) {
            fragment.fileAdapter.refresh();
        }
        if (!complete) {
            fragment.loadMoreEntries(token);
        } else if (fragment.entries.isEmpty()) {
            fragment.updateHiddenFilesState(true);
        }
    }
}
