package unnamed;

import android.view.View;

/**
 * Opens a place of the file explorer by its key ("Desktop", "Documents", "Recycle Bin", ...), by
 * kind: 0 from a pinned row of the navigation panel, 1 from a quick-access tile of the home
 * screen.
 */
public final class NavClickListener implements View.OnClickListener {
    public final FileListFragment fragment;
    public final String key;
    public final byte kind;

    public NavClickListener(FileListFragment fragment, String key, byte kind) {
        this.fragment = fragment;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.navigateToShortcut(key);
    }
}
