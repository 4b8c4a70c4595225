package unnamed;

import android.content.SharedPreferences;

/**
 * Keeps a pane in step with the file explorer preferences that the other pane may change: the
 * view mode ("wfm_list_view") and the sort order ("sort.field", "sort.dir").
 */
public final class FileListPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final FileListFragment fragment;

    public FileListPreferenceListener(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key == null || !fragment.isActive()) {
            return;
        }
        if ("wfm_list_view".equals(key)) {
            boolean listView = sharedPreferences.getBoolean(key, true);
            // The pane that made the change already shows it.
            if (listView != fragment.listViewMode) {
                fragment.setListView(listView);
            }
        } else if ("sort.field".equals(key) || "sort.dir".equals(key)) {
            fragment.sortList(fragment.entries);
            if (fragment.fileAdapter != null) {
                fragment.fileAdapter.refresh();
            }
        }
    }
}
