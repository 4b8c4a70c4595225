package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A store page of the themes screen: the categories of one section, named by the "screen"
 * argument (Theme, Wallpapers, Ringtone or Fonts). The screen hands over the names with setItems,
 * from its cache and again when the categories API answers.
 */
public final class CategoryFragment extends BaseFragment {
    public String screen;
    public final ArrayList<String> items = new ArrayList<>();
    public ListView listView;
    public TextView emptyView;
    /** The Fonts tab's font list, under its categories. */
    public FontStore fontStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        screen = args != null ? args.getString("screen") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        listView = view.findViewById(R.id.lv_categories);
        emptyView = view.findViewById(R.id.tv_no_categories);
        if ("Fonts".equals(screen)) {
            // The fonts tab lists the store's fonts under the categories; a category narrows them.
            RecyclerView fontList = view.findViewById(R.id.rv_items);
            fontList.setVisibility(View.VISIBLE);
            fontStore = new FontStore(new FontCache(getContext()));
            fontStore.attach(getContext(), fontList);
            listView.setOnItemClickListener((parent, row, position, id) -> fontStore.setCategory((String) parent.getItemAtPosition(position)));
        }
        showItems();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
        emptyView = null;
    }

    /** Replaces the categories shown; null counts as none. */
    public void setItems(List<String> categories) {
        items.clear();
        if (categories != null) {
            items.addAll(categories);
        }
        showItems();
    }

    private void showItems() {
        // Before the view is built the names are only kept; onCreateView shows them.
        if (listView == null || getContext() == null) {
            return;
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>(items)));
        boolean empty = items.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
