package unnamed;

import android.view.View;

/**
 * A menu action of the file explorer that flips or keeps a current state, by kind: 0 selects
 * all entries (or clears the selection when all were selected), 1 shows or hides hidden files,
 * 2, 3 and 4 sort by name, modified time or size in the current direction.
 */
public final class ToggleTask implements Runnable {
    public final FileListFragment fragment;
    /** Kind 0: every entry is selected; kind 1: hidden files are shown; 2-4: descending. */
    public final boolean state;
    public final byte kind;

    public ToggleTask(FileListFragment fragment, boolean state, byte kind) {
        this.fragment = fragment;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        FileListFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.setAllSelected(!state);
                fragment.updateSelectionBars();
                return;
            case 1:
                fragment.prefs.edit().putBoolean("showHidden", !state).apply();
                // The open folder is listed again with the new setting.
                if (fragment.currentDir != null && fragment.recyclerContainer != null
                        && fragment.recyclerContainer.getVisibility() == View.VISIBLE) {
                    fragment.reloadCurrent();
                }
                return;
            case 2:
                fragment.saveSort("name", state);
                return;
            case 3:
                fragment.saveSort("mtime", state);
                return;
            case 4:
            default:
                fragment.saveSort("size", state);
                return;
        }
    }
}
