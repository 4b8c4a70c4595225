package unnamed;

import com.calroro.w10launcher.model.FileListEntry;

/** An entry of the file list to open once its loading dialog is dismissed (TaskRunnable5 kinds 0 and 1). */
public final class FileEntryTask {
    public final FileListFragment fragment;
    public final FileListEntry entry;

    public FileEntryTask(FileListFragment fragment, FileListEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }
}
