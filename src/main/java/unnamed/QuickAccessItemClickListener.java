package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

import java.util.ArrayList;

/**
 * Click on a section of the settings sidebar: the row is selected and the section replaces the
 * one shown; the search field gives up the focus and the keyboard. Search results, listed in
 * searchItems while a query is typed, have their own listener (SearchItemClickListener).
 */
public final class QuickAccessItemClickListener implements AdapterView.OnItemClickListener {
    public final LauncherSettingsActivity activity;
    public final AutoCompleteTextView searchField;
    public final QuickAccessAdapter adapter;
    public final ArrayList searchItems;
    public final ListView listView;

    public QuickAccessItemClickListener(LauncherSettingsActivity activity, AutoCompleteTextView searchField,
            QuickAccessAdapter adapter, ArrayList searchItems, ListView listView) {
        this.activity = activity;
        this.searchField = searchField;
        this.adapter = adapter;
        this.searchItems = searchItems;
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        listView.setItemChecked(position, true);
        activity.subsectionContainer.removeAllViews();
        activity.loadSection(activity.subsectionContainer, position);
        if (searchField.hasFocus()) {
            searchField.clearFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
            }
        }
    }
}
