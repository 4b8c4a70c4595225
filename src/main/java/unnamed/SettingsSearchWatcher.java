/*
 * Filters the settings sidebar as the user types. afterTextChanged trims and lowercases the query,
 * refills searchItems with the entries whose names contain it, and shows their names in a plain
 * list. searchItems and the name list are filled in the same order, so a clicked row's position
 * indexes searchItems for resultClickListener. An empty query brings back the sections adapter and
 * its saved listener, with the section at quickAccessAdapter.selectedPosition checked again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calroro.w10launcher.model.SettingsSearchObj;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search field of the settings sidebar. While it holds a query, the sidebar list shows the names
 * of the matching settings (searchItems, clicked through resultClickListener); an empty query
 * brings back the sections (quickAccessAdapter) with their own click listener.
 */
public final class SettingsSearchWatcher implements TextWatcher {
    public final ArrayList searchItems;
    public final SettingsSearchObj searchIndex;
    public final ListView listView;
    public final AdapterView.OnItemClickListener resultClickListener;
    public final QuickAccessAdapter quickAccessAdapter;
    /** The sections' click listener, kept while the list shows results. */
    public AdapterView.OnItemClickListener sectionClickListener;

    public SettingsSearchWatcher(ArrayList searchItems, SettingsSearchObj searchIndex, ListView listView,
            AdapterView.OnItemClickListener resultClickListener, QuickAccessAdapter quickAccessAdapter) {
        this.searchItems = searchItems;
        this.searchIndex = searchIndex;
        this.listView = listView;
        this.resultClickListener = resultClickListener;
        this.quickAccessAdapter = quickAccessAdapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Locale.ROOT makes case folding the same in every device language, so "  Wi " becomes
        // "wi".
        String query = s.toString().trim().toLowerCase(Locale.ROOT);
        searchItems.clear();
        if (query.isEmpty()) {
            // The list is swapped back only once, so later empty edits leave the restored list
            // alone.
            if (listView.getAdapter() != quickAccessAdapter) {
                listView.setAdapter(quickAccessAdapter);
                listView.setOnItemClickListener(sectionClickListener);
                listView.setItemChecked(quickAccessAdapter.selectedPosition, true);
            }
            return;
        }
        List<String> names = new ArrayList<>();
        if (searchIndex != null && searchIndex.settingsSearch != null) {
            for (SettingsSearchObj entry : searchIndex.settingsSearch) {
                // Entries with no name never match, and an empty result shows an empty list.
                if (entry.name != null && entry.name.toLowerCase(Locale.ROOT).contains(query)) {
                    searchItems.add(entry);
                    names.add(entry.name);
                }
            }
        }
        // The listener is saved only on the first switch away from the sections. Otherwise later
        // updates would overwrite it with resultClickListener.
        if (listView.getAdapter() == quickAccessAdapter) {
            sectionClickListener = listView.getOnItemClickListener();
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(resultClickListener);
    }
}
