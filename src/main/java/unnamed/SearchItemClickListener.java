/*
 * Handles a click on a settings search result. It checks the clicked position and parses the
 * result's stored section number. It clears the search text, marks the section in the quick-access
 * list if that list is shown, and loads the section into the subsection container.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.model.SettingsSearchObj;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;

/**
 * Click on a settings search result (kind 1): the search is cleared, which brings the sections
 * back into the sidebar, and the section that holds the setting is selected and opened.
 */
public final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final LauncherSettingsActivity activity;
    public final ArrayList searchItems;
    public final byte kind;

    public SearchItemClickListener(LauncherSettingsActivity activity, ArrayList searchItems, byte kind) {
        this.activity = activity;
        this.searchItems = searchItems;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks outside the current result list are ignored.
        if (position < 0 || position >= searchItems.size()) {
            return;
        }
        int section;
        try {
            // pos holds the section index as text. If it is not a number, the error is logged and
            // the click does nothing.
            section = Integer.parseInt(((SettingsSearchObj) searchItems.get(position)).pos);
        } catch (NumberFormatException e) {
            ErrorLog.log("SearchItemClickListener", e);
            return;
        }
        TextView searchField = activity.findViewById(R.id.ac_tv_search_settings);
        searchField.setText("");
        ListView list = (ListView) parent;
        // The row is marked only when the clicked list's adapter is a QuickAccessAdapter. Its
        // selected position and checked item both move to the section.
        if (list.getAdapter() instanceof QuickAccessAdapter) {
            QuickAccessAdapter adapter = (QuickAccessAdapter) list.getAdapter();
            adapter.selectedPosition = section;
            adapter.notifyDataSetChanged();
            list.setItemChecked(section, true);
        }
        // The container is emptied first so that only the chosen section's views are shown.
        activity.subsectionContainer.removeAllViews();
        activity.loadSection(activity.subsectionContainer, section);
    }
}
