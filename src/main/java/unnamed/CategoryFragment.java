package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.model.FontsResponse;
import com.calroro.w10launcher.model.RingtonesResponse;
import com.calroro.w10launcher.model.ThemeItem;
import com.calroro.w10launcher.model.ThemesResponse;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A store page of the themes screen: the categories of one section, named by the "screen"
 * argument (Theme, Wallpapers, Ringtone or Fonts), and under them the section's items from the
 * store API, 20 a page, the next page loaded when a scroll comes near the end. The screen hands
 * over the category names with setItems, from its cache and again when the categories API
 * answers; a tap on a category lists its items (Wallpapers: opens the wallpaper screen on it). Pages are cached for five minutes (FontCache).
 */
public final class CategoryFragment extends BaseFragment implements ThemeListAdapter.OnThemeClick {
    public String screen;
    public final ArrayList<String> items = new ArrayList<>();
    public ListView listView;
    public TextView emptyView;
    /** The section's items loaded so far, shown by storeAdapter in itemsView. */
    public final ArrayList<Object> storeItems = new ArrayList<>();
    public RecyclerView itemsView;
    public RecyclerView.Adapter storeAdapter;
    /** The page cache; its category is the chosen one and loadedCount the next page's offset. */
    public FontCache cache;
    public boolean loading;
    public boolean endReached;
    public ActivityResultLauncher detailLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        screen = args != null ? args.getString("screen") : null;
        cache = new FontCache(getContext());
        detailLauncher = (ActivityResultLauncher) registerForResult(this::onDetailResult, new Preconditions((byte) 3));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        listView = view.findViewById(R.id.lv_categories);
        emptyView = view.findViewById(R.id.tv_no_categories);
        listView.setOnItemClickListener((parent, row, position, id) -> selectCategory(items.get(position)));
        showItems();
        itemsView = view.findViewById(R.id.rv_items);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), "Fonts".equals(screen) || "Ringtone".equals(screen) ? 1 : 2);
        itemsView.setLayoutManager(layoutManager);
        storeAdapter = createAdapter();
        if (storeAdapter == null) {
            itemsView.setVisibility(View.GONE);
            return view;
        }
        itemsView.setAdapter(storeAdapter);
        // Loads the next page when a downward scroll comes within two rows of the end.
        itemsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && layoutManager.findLastVisibleItemPosition()
                        >= layoutManager.getItemCount() - 2 * layoutManager.getSpanCount()) {
                    loadPage();
                }
            }
        });
        if (storeItems.isEmpty()) {
            loadPage();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
        emptyView = null;
        itemsView = null;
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

    /** Lists the items of category from its first page on. */
    public void selectCategory(String category) {
        // Wallpapers are listed by the wallpaper screen, opened on the category.
        if ("Wallpapers".equals(screen)) {
            startActivity(new Intent(getContext(), com.calroro.w10launcher.background.WallpapersActivity.class).putExtra("category", category));
            return;
        }
        cache.category = category;
        cache.loadedCount = 0;
        loading = false;
        endReached = false;
        storeItems.clear();
        if (storeAdapter != null) {
            storeAdapter.notifyDataSetChanged();
        }
        loadPage();
    }

    /** The adapter of the section's items, or null for a section that lists none here. */
    private RecyclerView.Adapter createAdapter() {
        if ("Theme".equals(screen)) {
            ThemeListAdapter adapter = new ThemeListAdapter(getContext(), storeItems, null, null);
            adapter.listener = this;
            markApplied(adapter);
            return adapter;
        }
        if ("Fonts".equals(screen)) {
            // Its Apply rewrites the cached pages through the loader's cache.
            MultiTypeAdapter2 adapter = new MultiTypeAdapter2((BaseActivity) getActivity(), (List) storeItems);
            adapter.loader = new FontStore(cache);
            return adapter;
        }
        if ("Ringtone".equals(screen)) {
            return new RingtoneListAdapter(getActivity(), storeItems);
        }
        return null;
    }

    /** The API address of the next page, or null for a section that lists no items here. */
    private String pageUrl() {
        String url;
        if ("Theme".equals(screen)) {
            url = "https://api.launcher-content.example/themes-api?limit=20&offset=";
        } else if ("Fonts".equals(screen)) {
            url = "https://api.fontstore.example/fonts-api?limit=20&offset=";
        } else if ("Ringtone".equals(screen)) {
            url = "https://api.launcher-content.example/ringtones-api?limit=20&offset=";
        } else {
            return null;
        }
        url += cache.loadedCount;
        // "All", in any case, means no category filter.
        if (!cache.category.equalsIgnoreCase("All")) {
            url += "&category=" + LauncherUtil.urlEncode(cache.category);
        }
        return url;
    }

    /** The items of a page answer, or null when it failed or can't be read. */
    private List parsePage(String response) {
        try {
            if ("Theme".equals(screen)) {
                ThemesResponse page = new JsonParser2((byte) 2).fromJson(response, new TypeToken<>(ThemesResponse.class));
                return page != null && page.success ? page.data : null;
            }
            if ("Fonts".equals(screen)) {
                FontsResponse page = new JsonParser2((byte) 2).fromJson(response, new TypeToken<>(FontsResponse.class));
                return page != null && page.success ? page.data : null;
            }
            if ("Ringtone".equals(screen)) {
                RingtonesResponse page = new JsonParser2((byte) 2).fromJson(response, new TypeToken<>(RingtonesResponse.class));
                return page != null && page.success ? page.data : null;
            }
        } catch (Exception e) {
            ErrorLog.log("CategoryFragment", e);
        }
        return null;
    }

    /** Loads the next page, from the cache or the API, unless one is loading or the last one came. */
    public void loadPage() {
        String url = pageUrl();
        if (url == null || loading || endReached) {
            return;
        }
        loading = true;
        String category = cache.category;
        String key = FontCache.cacheKey(url, cache.loadedCount, category);
        String cached = cache.readCache(key);
        if (cached != null) {
            showPage(cached);
            return;
        }
        ApiRequest request = new ApiRequest(this, url, response -> {
            // An answer for a category left meanwhile is dropped.
            if (category.equals(cache.category)) {
                cache.writeCache(key, response);
                showPage(response);
            }
        }, error -> {
            loading = false;
            ErrorLog.log("CategoryFragment", error);
        }, (byte) 7);
        FileExplorerApp.getInstance().getRequestQueue().add(request);
    }

    private void showPage(String response) {
        loading = false;
        List page = parsePage(response);
        // A failed answer leaves the list as it is.
        if (page == null) {
            return;
        }
        storeItems.addAll(page);
        cache.loadedCount += page.size();
        // A page shorter than the limit of 20 is the last one.
        endReached = page.size() < 20;
        if (storeAdapter != null) {
            storeAdapter.notifyItemRangeInserted(storeItems.size() - page.size(), page.size());
        }
    }

    /** Opens the tapped theme in ThemeDetailActivity. */
    @Override
    public void onThemeClick(ThemeItem item, int position) {
        Intent intent = new Intent(getContext(), ThemeDetailActivity.class);
        intent.putExtra("item_json", new JsonParser2((byte) 2).toJson(item));
        intent.putExtra("position", position);
        detailLauncher.launch(intent);
    }

    /** A theme applied in ThemeDetailActivity: its row takes the updated theme and the applied mark. */
    private void onDetailResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null || !(storeAdapter instanceof ThemeListAdapter)) {
            return;
        }
        int position = data.getIntExtra("updated_position", -1);
        String json = data.getStringExtra("updated_theme_json");
        if (json != null && position >= 0 && position < storeItems.size()) {
            storeItems.set(position, new JsonParser2((byte) 2).fromJson(json, new TypeToken<>(ThemeItem.class)));
        }
        markApplied((ThemeListAdapter) storeAdapter);
    }

    /** Marks the theme applied now, as the profile's list does. */
    private void markApplied(ThemeListAdapter adapter) {
        SharedPreferences prefs = getContext().getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        adapter.appliedIconPackId = prefs.getString("applied_local_icon_pack_id", null);
        adapter.appliedThemeId = prefs.getString("applied_local_theme_id", null);
        adapter.refresh();
    }
}
