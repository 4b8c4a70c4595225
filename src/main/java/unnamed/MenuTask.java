package unnamed;

import android.view.View;

/**
 * A file explorer step run later or from a menu, by kind: 0 switches to the details view, 1
 * follows the close of the sort or view popup, 4 ends the short navigation lock after a folder
 * opened, 5 gives the file list the focus back once a menu has closed.
 */
public final class MenuTask implements Runnable {
    public final FileListFragment fragment;
    public final byte kind;

    public MenuTask(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        FileListFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.setListView(true);
                return;
            case 1:
                fragment.scheduleInitialFocus();
                return;
            case 4:
                fragment.navigating = false;
                return;
            case 5:
            default: {
                // Only while the list is on screen and the search field is not being typed in.
                View list = fragment.recyclerView;
                if (fragment.isActive() && list != null && list.isShown()
                        && (fragment.searchField == null || !fragment.searchField.hasFocus())) {
                    list.requestFocus();
                }
                return;
            }
        }
    }
}
