package unnamed;

import android.view.View;

/**
 * The "Allow access" button of a locked folder's empty state: asks the system for access to the
 * current folder, after which the list shows all of its files.
 */
public final class FolderAccessClickListener implements View.OnClickListener {
    public final FileListFragment fragment;
    public final byte kind;

    public FolderAccessClickListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        fragment.showAllFiles();
    }
}
