package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.calroro.w10launcher.model.FileListEntry;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Text watchers of the file explorer, by kind: 0 follows the title, so the address bar shows the
 * new place; 1 filters the listed entries by the search text, by name and ignoring case.
 */
public final class FileListTextWatcher implements TextWatcher {
    public final FileListFragment fragment;
    public final byte kind;

    public FileListTextWatcher(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 0) {
            fragment.refreshUi();
            return;
        }
        FileListAdapter adapter = fragment.fileAdapter;
        if (adapter == null) {
            return;
        }
        String query = s.toString().trim().toLowerCase(Locale.ROOT);
        // entries holds the whole folder; an empty query shows it all again.
        if (query.isEmpty()) {
            adapter.items = fragment.entries;
        } else {
            ArrayList matches = new ArrayList();
            for (Object item : fragment.entries) {
                String name = ((FileListEntry) item).getName();
                if (name != null && name.toLowerCase(Locale.ROOT).contains(query)) {
                    matches.add(item);
                }
            }
            adapter.items = matches;
        }
        adapter.refresh();
    }
}
