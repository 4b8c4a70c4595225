package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches the file list's adapter: any change of its items (a load, a filter, a selection)
 * brings the command, selection, paste and status bars up to date.
 */
public final class AdapterObserver extends RecyclerView.AdapterDataObserver {
    public final FileListFragment fragment;

    public AdapterObserver(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        fragment.updateSelectionBars();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        fragment.updateSelectionBars();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        fragment.updateSelectionBars();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        fragment.updateSelectionBars();
    }
}
