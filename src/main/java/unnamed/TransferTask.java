package unnamed;

import com.calroro.w10launcher.model.FileListEntry;

import java.io.File;
import java.util.Date;

/**
 * Works out the size of the entry chosen for Properties off the UI thread, then shows its
 * properties. Kind 0: an entry with a local file; kind 1: a storage-tree document, with the file
 * that its URI resolves to, or null when it resolves to none (the size read from the provider
 * stays).
 */
public final class TransferTask implements Runnable {
    public final FileListFragment fragment;
    public final FileListEntry entry;
    public final File file;
    public final byte kind;

    public TransferTask(FileListFragment fragment, FileListEntry entry, File file, byte kind) {
        this.fragment = fragment;
        this.entry = entry;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        final FileListEntry entry = this.entry;
        if (file != null && file.exists()) {
            // A folder's size is the sum of every file below it.
            entry.setSize(file.isDirectory() ? LauncherUtil.getFolderSize(file) : file.length());
            entry.setLastModified(new Date(file.lastModified()));
        }
        fragment.runOnUiThreadSafely(() -> FileInfoDialog.show(fragment.activity, entry));
    }
}
