package unnamed;

/**
 * Lists the documents of a storage-tree folder off the UI thread, then hands them to the fragment,
 * which shows them page by page (FileListLoadTask). A listing whose token is no longer the
 * fragment's loadToken is dropped.
 */
public final class LoadEntriesTask implements Runnable {
    public final FileListFragment fragment;
    public final DocumentFile folder;
    public final long token;

    public LoadEntriesTask(FileListFragment fragment, DocumentFile folder, long token) {
        this.fragment = fragment;
        this.folder = folder;
        this.token = token;
    }

    @Override
    public void run() {
        DocumentFile[] children = folder != null ? folder.listFiles() : new DocumentFile[0];
        synchronized (fragment.lockObject) {
            if (token != fragment.loadToken) {
                return;
            }
            fragment.documentEntries = children;
            fragment.loadedCount = 0;
            fragment.loadComplete = false;
        }
        // Mode 0 clears the shown entries and asks for the first page.
        fragment.runOnUiThreadSafely(new FileListLoadTask(fragment, token, (byte) 0));
    }
}
