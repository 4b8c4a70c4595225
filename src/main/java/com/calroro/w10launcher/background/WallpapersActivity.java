/*
 * Shows a paged grid of wallpapers with a row of category chips and four tabs (static, parallax,
 * video, 3D), fetching pages of 20 items from a web API. onCreate finds the views, wires adapters
 * and listeners, and picks the starting category from the intent or saved state. It then requests
 * the category list and the first page. loadWallpapers builds the page URL from the mode flags,
 * offset and category, and serves it from a five-minute SharedPreferences cache when it can;
 * otherwise it enqueues a tagged network request. parseResponse filters the items, appends them to
 * the list the grid adapter shows and advances offset, and it may chain another page or drop an
 * empty category. The shared fields loading, offset and endReached keep page requests one at a
 * time and in order.
 */
package com.calroro.w10launcher.background;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.CategoriesResponse;
import com.calroro.w10launcher.model.WallpaperItem;
import com.calroro.w10launcher.model.WallpapersResponse;
import com.calroro.w10launcher.util.LiquidGlassTabBar;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.ActivityThemer;
import unnamed.LauncherUtils;
import unnamed.AdLoadCallback;
import unnamed.ApiR30InsetsHelper;
import unnamed.ApiR35InsetsHelper;
import unnamed.ApiRequest;
import unnamed.InsetsHelper;
import unnamed.BaseActivity;
import unnamed.CachingResponseListener;
import unnamed.CategoryAdapter;
import unnamed.ErrorLog;
import unnamed.Callback;
import unnamed.ConsentForm;
import unnamed.JsonParser2;
import unnamed.LauncherUtil;
import unnamed.LegacyInsetsHelper;
import unnamed.NetworkQueue;
import unnamed.ScrollPager;
import unnamed.SilentErrorListener;
import unnamed.TabClickListener;
import unnamed.TypeToken;
import unnamed.UiTask;
import unnamed.WallpaperFilters;
import unnamed.Preconditions;
import unnamed.ResourceWrapper;
import unnamed.WallpaperListAdapter;
import unnamed.WallpapersCallback;
import unnamed.WallpapersClickListener;
import unnamed.WindowInsetsHelper;

/**
 * Wallpapers Activity
 * Displays wallpapers from a custom API with pagination and caching
 */
public class WallpapersActivity extends BaseActivity {
    public static final String mainActivityTag = MainActivity.TAG;

    /**
     * Self reference, used as the context for the category adapter and its layout manager.
     */
    public WallpapersActivity activity;
    public RecyclerView wallpapersRecyclerView;

    // Data and adapters
    public final ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
    /**
     * Rebuilt by each updateCategoryList call that finds a non-empty category list.
     */
    public CategoryAdapter categoryAdapter;
    /**
     * Built over the wallpapers list itself, so every change to that list must be followed by a
     * matching notify call on this adapter.
     */
    public WallpaperListAdapter wallpaperAdapter;

    // UI elements
    public RecyclerView categoriesList;
    public ProgressBar loader;


    // Liquid Glass Tab Bar
    public LiquidGlassTabBar tabBar;
    /**
     * Ordered static, parallax, video, 3D; each view's position in this array is the index handed
     * to its click listener.
     */
    public View[] tabViews;
    public int selectedTabIndex = 0;


    // Categories and pagination
    public ArrayList<String> categories = new ArrayList<>();
    /**
     * Filled by resetCategory and subtracted in setCategories, so a server refresh cannot bring
     * back a category already found empty.
     */
    public final HashSet<String> hiddenCategories = new HashSet<>(); // Categories removed from view due to being empty
    /**
     * Number of items the API has returned so far, counting items that were filtered out; it is
     * sent as the next page's offset.
     */
    public int offset = 0;
    /**
     * True while a page request is in flight; loadWallpapers returns at once while it is set.
     */
    public boolean loading = false;
    /**
     * Set when a page comes back empty or with fewer than 20 items.
     */
    public boolean endReached = false;
    /**
     * "All" means no category parameter is sent.
     */
    public String currentCategory = "All";

    // Menu flags
    public boolean parallaxMode = false;
    /**
     * loadWallpapers tests parallaxMode, then videoMode, then threeDMode, so if several flags are
     * set the first true one picks the endpoint.
     */
    public boolean videoMode = false;
    public boolean threeDMode = false;

    // Request management
    public NetworkQueue requestQueue;

    // Activity result launchers
    public androidx.activity.result.ActivityResultLauncher galleryLauncher;
    public androidx.activity.result.ActivityResultLauncher cropLauncher;

    // ==================== Lifecycle Methods ====================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The steps below run in order: views must be found before the setup methods use them, and
        // handleIntents must settle currentCategory before the first page and chip selection
        // depend on it.
        super.onCreate(savedInstanceState);

        ActivityThemer.applyTheme(this);
        setContentView(R.layout.wallpapers_fragment_layout);

        activity = this;

        // Setup edge-to-edge and transparent system bars
        setupEdgeToEdgeAndTransparentBars();

        // Initialize views
        initializeViews();

        // Setup UI components
        setupUIComponents();

        // Setup RecyclerViews
        setupRecyclerViews();

        // Setup launchers
        setupLaunchers();

        // Handle intents
        handleIntents(savedInstanceState);

        // The ad is only preloaded when ads are not removed, the launcher allows them and
        // interstitials are enabled.
        findViewById(R.id.btn_more_apps).setOnClickListener(new WallpapersClickListener(this, (byte) 1));

        // Preload an interstitial ad when ads are allowed
        if (!MainActivity.isAdRemoved && LauncherUtils.canShowAds(this) && FileExplorerApp.interstitialEnabled) {
            String adUnitId = getString(R.string.admob_interstitial);
            ConsentForm adOptions = new ConsentForm((byte) 1);
            Callback.load(this, adUnitId, new ResourceWrapper(adOptions), new AdLoadCallback(this, (byte) 4));
        }

        // Load categories
        loadCategoriesFromApi();

        // Load initial wallpapers
        loadWallpapers(currentCategory, false);
    }

    @Override
    public final boolean onNavigateUpRequested() {
        // Treat the up action as a back press
        getBackDispatcher().onBackPressed();
        // Returning true marks the up request as handled after it is sent to the back dispatcher.
        return true;
    }

    @Override
    public final void onDestroy() {
        // Cancels page requests by the tag set in loadWallpapers, so no response arrives for a
        // destroyed screen. The categories request carries no tag.
        super.onDestroy();

        // Cancel any pending requests
        if (requestQueue != null) {
            requestQueue.cancelTag("WallpapersActivityRequest");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by handleIntents when the activity is recreated without a category extra.
        outState.putString("currentCategory", currentCategory);
    }

    // ==================== Setup Methods ====================

    private void setupEdgeToEdgeAndTransparentBars() {
        Window window = getWindow();
        WindowInsetsHelper.applyInsets(findViewById(android.R.id.content), Color.WHITE, true, true);
        window.getDecorView();
        InsetsHelper insetsController;
        // Picks an insets helper by API level: 35 and up, 30 to 34, or older.
        if (Build.VERSION.SDK_INT >= 35) {  // Android 15+
            insetsController = new ApiR35InsetsHelper(window);

        } else if (Build.VERSION.SDK_INT >= 30) {  // Android 11-14
            insetsController = new ApiR30InsetsHelper(window);
        } else { // Older versions
            insetsController = new LegacyInsetsHelper(window);
        }
        // Requests light bars on both system bars, to match the white background passed to
        // applyInsets above.
        insetsController.setLightStatusBars(true);
        insetsController.setLightNavigationBars(true);
    }

    private void initializeViews() {
        ImageView ivBackStorageBtn = findViewById(R.id.iv_back_btn);
        ivBackStorageBtn.setOnClickListener(new WallpapersClickListener(this, (byte) 0));

        wallpapersRecyclerView = findViewById(R.id.rv_wallpapers);
        categoriesList = findViewById(R.id.rv_categories);
        loader = findViewById(R.id.pbLoader);
        tabBar = findViewById(R.id.wallpaper_tabs);

        // Initialize tab views
        tabViews = new View[]{
                findViewById(R.id.tab_static),
                findViewById(R.id.tab_parallax),
                findViewById(R.id.tab_video),
                findViewById(R.id.tab_3d)
        };
    }

    private void setupUIComponents() {
        // Setup tab selection
        tabBar.setSource(wallpapersRecyclerView);
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setOnClickListener(new TabClickListener(this, i, (byte) 2));
        }
        // Tab 0 (static) starts selected, which matches all three mode flags being false.
        selectedTabIndex = 0;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == 0);
        }
        tabBar.selectTab(0, false);
        // Deferred with post so the task runs after the work already queued on the tab bar's UI
        // thread.
        tabBar.post(new UiTask(this, (byte) 28));
    }

    private void setupRecyclerViews() {
        // The column count comes from resources, so the grid width can differ between
        // configurations.
        int mColumnCount = getResources().getInteger(R.integer.no_of_columns);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, mColumnCount);
        wallpapersRecyclerView.setLayoutManager(gridLayoutManager);
        wallpaperAdapter = new WallpaperListAdapter(this, wallpapers, (byte) 2);
        wallpapersRecyclerView.setAdapter(wallpaperAdapter);
        wallpaperAdapter.clickListener = new WallpapersCallback(this, (byte) 2);
        // Loads further pages while scrolling
        wallpapersRecyclerView.addOnScrollListener(new ScrollPager(this, gridLayoutManager, (byte) 1));
    }

    private void setupLaunchers() {
        // Both launchers are registered during onCreate, before the activity is started.
        galleryLauncher = (androidx.activity.result.ActivityResultLauncher) registerLauncher(new WallpapersCallback(this, (byte) 0), new Preconditions((byte) 3));

        cropLauncher = (androidx.activity.result.ActivityResultLauncher) registerLauncher(new WallpapersCallback(this, (byte) 1), new Preconditions((byte) 3));
    }

    private void handleIntents(Bundle savedInstanceState) {
        // An intent extra wins over saved state; a saved empty string is ignored and keeps "All".
        if (getIntent().hasExtra("category")) {
            currentCategory = getIntent().getStringExtra("category");
        } else if (savedInstanceState != null) {
            String savedCategory = savedInstanceState.getString("currentCategory");
            if (savedCategory != null && !savedCategory.isEmpty()) {
                currentCategory = savedCategory;
            }
        }

        // Excluded categories fall back to "All"
        if (WallpaperFilters.isExcludedCategory(currentCategory)) {
            currentCategory = "All";
        }
    }

    // ==================== API & Data Loading Methods ====================

    /**
     * Build cache key from API request parameters
     */
    public static String buildCacheKey(String url, int offset, String category) {
        // For example, a URL with hash 123, category "Nature" and offset 40 gives
        // "cache_123_Nature_offset_40".
        return "cache_" + url.hashCode() + "_" + category + "_offset_" + offset;
    }

    public final void loadWallpapers(String category, boolean isPagination) {
        // Stops a scroll-triggered or chained page from starting while another is in flight.
        if (loading) {
            return;
        }

        loading = true;

        // Build API URL with pagination
        String url;
        if (parallaxMode) {
            // The parallax, video and 3D endpoints send only limit and offset; the category is
            // ignored for them.
            url = "https://api.content-hub.example/parallax-wallpapers-api?limit=20&offset=" + offset;
        } else if (videoMode) {
            url = "https://api.content-hub.example/video-wallpapers-api?limit=20&offset=" + offset;
        } else if (threeDMode) {
            url = "https://api.content-hub.example/threed-wallpapers-api?limit=20&offset=" + offset;
        } else {
            // Default: Static Wallpapers
            url = "https://api.content-hub.example/stock-wallpapers-api?limit=20&offset=" + offset;
            if (!category.equalsIgnoreCase("All")) {
                url += "&category=" + LauncherUtil.urlEncode(category);
            }
        }

        // Show loader and hide RecyclerView
        if (!isPagination || wallpapers.isEmpty()) {
            if (loader != null) loader.setVisibility(View.VISIBLE);
            if (wallpapersRecyclerView != null) wallpapersRecyclerView.setVisibility(View.GONE);
        }

        // Check cache first
        String cacheKey = buildCacheKey(url, offset, category);
        String cached = readCachedResponse(cacheKey);

        // A cache hit is parsed synchronously, so loading is cleared before this method returns.
        if (cached != null) {
            // Load from cache
            parseResponse(cached, isPagination);
            return;
        }

        // Make API request
        if (requestQueue == null) {
            requestQueue = FileExplorerApp.getInstance().getNetworkQueue();
        }

        // The success listener receives the cache key and pagination flag along with the response;
        // failures go to the separate error callback.
        ApiRequest stringRequest = new ApiRequest(this, url, new CachingResponseListener(this, cacheKey, isPagination),
                new WallpapersCallback(this, (byte) 4), (byte) 5);

        // This tag is what onDestroy and cancelAndClear cancel by.
        stringRequest.tag = "WallpapersActivityRequest";
        requestQueue.enqueue(stringRequest);
    }

    public final String readCachedResponse(String cacheKey) {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("store_api_cache", MODE_PRIVATE);
            // A missing timestamp reads as 0 and counts as a miss. Any exception is logged and
            // also counts as a miss, so the caller falls back to the network.
            long ts = sharedPreferences.getLong(cacheKey + "_timestamp", 0);
            // Cached responses stay valid for five minutes
            if (ts > 0 && (System.currentTimeMillis() - ts) < 300000L) {
                return sharedPreferences.getString(cacheKey, null);
            }
        } catch (Exception e) {
            ErrorLog.log("WallpapersActivity", e);
        }
        return null;
    }

    public final void cacheResponse(String cacheKey, String response) {
        try {
            // Body and timestamp go in one edit, and apply writes them asynchronously.
            SharedPreferences.Editor editor = getSharedPreferences("store_api_cache", MODE_PRIVATE).edit();
            editor.putString(cacheKey, response);
            editor.putLong(cacheKey + "_timestamp", System.currentTimeMillis());
            editor.apply();
        } catch (Exception e) {
            ErrorLog.log("WallpapersActivity", e);
        }
    }

    /** Remembers the chosen wallpaper: its id, and its file as the launcher's wallpaper path. */
    public final void saveWallpaperChoice(String wallpaperId, String path) {
        LauncherUtils.getPrefs(this).edit().putString("wallpaper_id", wallpaperId).apply();
        LauncherUtils.setWallpaperPath(this, path);
    }

    /**
     * Sets the image file at path as the home screen wallpaper (and the lock screen's too when
     * lockScreen) off the main thread, then tells the user how it went.
     */
    public final void applyWallpaper(String path, boolean lockScreen) {
        // The file read and the WallpaperManager call run inside the posted task, and the stream
        // is closed by try-with-resources.
        unnamed.Dispatcher2.post(() -> {
            boolean applied = false;
            try (java.io.InputStream in = new java.io.FileInputStream(path)) {
                // FLAG_SYSTEM alone sets the home screen only; OR-ing FLAG_LOCK also sets the lock
                // screen.
                int which = lockScreen ? android.app.WallpaperManager.FLAG_SYSTEM | android.app.WallpaperManager.FLAG_LOCK
                        : android.app.WallpaperManager.FLAG_SYSTEM;
                android.app.WallpaperManager.getInstance(this).setStream(in, null, true, which);
                applied = true;
            } catch (Exception e) {
                ErrorLog.log("WallpapersActivity", e);
            }
            int message = applied ? R.string.wallpaper_applied : R.string.unable_to_set_wallpaper;
            // The toast is shown from the UI thread; the message reports success or failure.
            runOnUiThread(() -> unnamed.ToastUtils.makeText(this, message, 0).show());
        });
    }

    public final void parseResponse(String response, boolean isPagination) {
        // Cleared before parsing, so the chained loadWallpapers call below is not blocked and a
        // bad response never leaves loading stuck.
        loading = false;
        if (loader != null) loader.setVisibility(View.GONE);
        if (wallpapersRecyclerView != null) wallpapersRecyclerView.setVisibility(View.VISIBLE);

        try {
            WallpapersResponse wallpapersResponse = new JsonParser2((byte) 2).fromJson(response, new TypeToken<>(WallpapersResponse.class));
            // An unsuccessful or empty response leaves the current list untouched.
            if (wallpapersResponse == null || !wallpapersResponse.success || wallpapersResponse.data == null) {
                return;
            }

            // A fresh load replaces the list, while pagination appends to it.
            if (!isPagination) {
                wallpapers.clear();
                wallpaperAdapter.notifyDataSetChanged();
            }

            if (wallpapersResponse.data.isEmpty()) {
                endReached = true;
            } else {
                // Filter out parallax/video wallpapers ONLY if we are in Static mode (not parallax, not video)
                // If we are in Parallax or Video mode, show everything (since it matches the filter or specific type)
                List<WallpaperItem> filteredData = filterWallpapers(wallpapersResponse.data);

                int oldSize = wallpapers.size();
                wallpapers.addAll(filteredData);
                wallpaperAdapter.notifyItemRangeInserted(oldSize, filteredData.size());
                // The API's pagination counts every returned item, including the filtered ones
                offset += wallpapersResponse.data.size();
                if (wallpapersResponse.data.size() < 20) {
                    endReached = true;
                }
            }

            // If filtering resulted in an empty list or very few items, and we haven't reached end,
            // we should auto-load more to fill the screen
            if (!endReached && wallpapers.size() < 10) {
                loadWallpapers(currentCategory, true);
                return;
            }

            // Self-healing for empty/filtered categories when filtering is active
            if (endReached && wallpapers.isEmpty()) {
                resetCategory();
            }

        } catch (Exception e) {
            ErrorLog.log("WallpapersActivity", e);
        }
    }

    public final ArrayList<WallpaperItem> filterWallpapers(List<WallpaperItem> items) {
        // "Static Mode" is strictly when all special modes are OFF.
        boolean isStaticMode = !parallaxMode && !videoMode && !threeDMode;
        ArrayList<WallpaperItem> filtered = new ArrayList<>();

        for (WallpaperItem item : items) {
            String id = item.id;
            String title = item.title;
            String category = item.category;

            // Static mode also drops items from excluded categories; the other tabs drop only
            // blocked ids and titles.
            if (isStaticMode) {
                if (WallpaperFilters.isBlocked(id, title) || WallpaperFilters.isExcludedCategory(category)) continue;
            } else {
                // Parallax/Video/3D tabs
                if (WallpaperFilters.isBlocked(id, title)) {
                    continue;
                }
            }

            filtered.add(item);
        }
        return filtered;
    }

    public final void cancelAndClear() {
        // The order lets loadWallpapers start again at offset 0 on an empty list. loading is
        // cleared last, because the cancelled request will not clear it itself.
        offset = 0;
        endReached = false;
        wallpapers.clear();
        wallpaperAdapter.notifyDataSetChanged();
        if (requestQueue != null) {
            requestQueue.cancelTag("WallpapersActivityRequest");
        }
        loading = false;
    }


    // ==================== Category Handling Methods ====================

    private void loadCategoriesFromApi() {
        // Cached categories are shown at once, and the network response can then replace them.
        SharedPreferences sharedPreferences = getSharedPreferences("categories_prefs", MODE_PRIVATE);
        String cachedJson = sharedPreferences.getString("stock_categories_data", null);

        if (cachedJson != null) {
            try {
                CategoriesResponse response = new JsonParser2((byte) 2).fromJson(cachedJson, new TypeToken<>(CategoriesResponse.class));
                if (response != null && response.success && response.data != null) {
                    setCategories(response.data.stockWallpapers);
                }
            } catch (Exception e) {
                ErrorLog.log("WallpapersActivity", e);
            }
        }

        // Always fetch from server to ensure fresh data
        if (requestQueue == null) requestQueue = FileExplorerApp.getInstance().getNetworkQueue();

        // Its response goes to WallpapersCallback, and its errors to a SilentErrorListener.
        ApiRequest stringRequest = new ApiRequest(0, "https://api.content-hub.example/categories-api?section=stock_wallpapers",
                new WallpapersCallback(this, (byte) 5), new SilentErrorListener((byte) 5), (byte) 6);

        requestQueue.enqueue(stringRequest);
    }

    public final void updateCategoryList() {
        if (categoriesList == null) return;

        if (categories.isEmpty()) {
            categoriesList.setVisibility(View.GONE);
            return;
        }

        categoryAdapter = new CategoryAdapter(activity, categories, new WallpapersCallback(this, (byte) 3));
        // indexOf is case-sensitive, and -1 leaves the adapter's own default selection.
        int currentPosition = categories.indexOf(currentCategory);
        categoriesList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        categoriesList.setAdapter(categoryAdapter);
        categoriesList.setVisibility(View.VISIBLE);
        if (currentPosition != -1) {
            // Move the selection and redraw the old and the new item
            int previousPosition = categoryAdapter.selectedPosition;
            categoryAdapter.selectedPosition = currentPosition;
            categoryAdapter.refreshPosition(previousPosition);
            categoryAdapter.refreshPosition(categoryAdapter.selectedPosition);
            categoriesList.scrollToPosition(currentPosition);
        }
    }

    public final void resetCategory() {
        // Categories are only dropped in Static mode
        if (parallaxMode || videoMode || threeDMode) return;

        if ("All".equalsIgnoreCase(currentCategory)) return;

        // Remove the empty category from UI so it doesn't show up again
        // Also add to hiddenCategories so it doesn't reappear on refresh
        if (categories.remove(currentCategory)) {
            hiddenCategories.add(currentCategory);

            // Update UI and Load
            currentCategory = "All";
            updateCategoryList(); // Refresh chips

            // Clear existing (failed) data and reset pagination
            cancelAndClear();

            // Load wallpapers for new category
            loadWallpapers(currentCategory, false);
        }
    }

    // ==================== Helper Methods ====================

    /**
     * Set categories from API response, filtering out any hidden categories
     * (which have 0 available wallpapers).
     */
    public final void setCategories(List<String> apiCategories) {
        // An empty or null server list keeps the current chips instead of hiding them.
        if (apiCategories == null || apiCategories.isEmpty()) return;
        ArrayList<String> filteredCategories = WallpaperFilters.cleanCategories(apiCategories, true);
        filteredCategories.removeAll(hiddenCategories);
        if (filteredCategories.isEmpty()) return;
        // "All" is added at the front unless it is already the first entry.
        if (!filteredCategories.get(0).equalsIgnoreCase("All")) {
            filteredCategories.add(0, "All");
        }
        // The chip adapter is only rebuilt when the list actually changes, so the same data
        // arriving from cache and server leaves the chips as they are.
        if (this.categories == null || !this.categories.equals(filteredCategories)) {
            this.categories = filteredCategories;
            updateCategoryList();
        }
    }
}
