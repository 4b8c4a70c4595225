package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.model.FontItem;
import com.calroro.w10launcher.model.FontsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The fonts store page as its font adapter sees it: the cache of the store's API pages, which
 * the adapter updates when a font is applied. It lists the fonts of the chosen category in pages
 * of 20 (from the cache when it is fresh, else from the fonts API) and asks for the next page
 * when the list is scrolled to its end.
 */
public final class FontStore extends RecyclerView.OnScrollListener implements ApiRequest.Listener, ApiRequest.ErrorListener {
    public final FontCache cache;
    public final List<FontItem> fonts = new ArrayList<>();
    public MultiTypeAdapter2 adapter;
    public boolean loading;
    public boolean endReached;
    /** Cache key of the page being requested. */
    public String pendingKey;

    public FontStore(FontCache cache) {
        this.cache = cache;
    }

    /** Shows the store's fonts in list through the font adapter and loads the first page. */
    public void attach(BaseActivity activity, RecyclerView list) {
        adapter = new MultiTypeAdapter2(activity, fonts);
        adapter.loader = this;
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.addOnScrollListener(this);
        loadPage();
    }

    /** Starts the list again with the fonts of category. */
    public void setCategory(String category) {
        FileExplorerApp.getInstance().getNetworkQueue().cancelTag(FontCache.cacheTag);
        cache.category = category;
        cache.loadedCount = 0;
        fonts.clear();
        adapter.notifyDataSetChanged();
        loading = false;
        endReached = false;
        loadPage();
    }

    /** Loads the page after the fonts loaded so far, unless one is loading or the last has come. */
    public void loadPage() {
        if (loading || endReached) {
            return;
        }
        loading = true;
        int offset = cache.loadedCount;
        String url = Formatter.withPrefix(offset, "https://api.fontstore.example/fonts-api?limit=20&offset=");
        if (!cache.category.equalsIgnoreCase("All")) {
            url = url + "&category=" + LauncherUtil.urlEncode(cache.category);
        }
        pendingKey = FontCache.cacheKey(url, offset, cache.category);
        String cached = cache.readCache(pendingKey);
        if (cached != null) {
            showPage(cached);
            return;
        }
        ApiRequest request = new ApiRequest(this, url, this, this, (byte) 7);
        request.tag = FontCache.cacheTag;
        FileExplorerApp.getInstance().getNetworkQueue().enqueue(request);
    }

    @Override
    public void onResponse(String response) {
        cache.writeCache(pendingKey, response);
        showPage(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loading = false;
        ErrorLog.log("FontStore", error);
    }

    /** Adds the fonts of one API page; a page shorter than 20 is the last. */
    public void showPage(String response) {
        loading = false;
        try {
            FontsResponse page = (FontsResponse) new JsonParser2((byte) 2).fromJson(response, new TypeToken<>(FontsResponse.class));
            if (page == null || !page.success || page.data == null) {
                return;
            }
            int oldSize = fonts.size();
            fonts.addAll(page.data);
            cache.loadedCount += page.data.size();
            endReached = page.data.size() < 20;
            adapter.notifyItemRangeInserted(oldSize, page.data.size());
        } catch (Exception e) {
            ErrorLog.log("FontStore", e);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            loadPage();
        }
    }
}
