package unnamed;

/**
 * Sets the sort direction of the file explorer and keeps the sort field: kind 2 ascending, kind
 * 3 descending.
 */
public final class SortDirectionTask implements Runnable {
    public final FileListFragment fragment;
    /** The current sort field: "name", "mtime" or "size". */
    public final String field;
    public final byte kind;

    public SortDirectionTask(FileListFragment fragment, String field, byte kind) {
        this.fragment = fragment;
        this.field = field;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.saveSort(field, kind == 3);
    }
}
