/*
 * Hosts a six-page content browser (themes, wallpapers, ringtones, fonts, stickers, profile). In
 * onCreate a ViewPager, a row of nav views, a LiquidGlassTabBar and a title are all set from one
 * tab index read from the launching intent. Category pages 0 to 3 are first filled from JSON
 * cached in shared preferences through applyCategoriesData, and a categories request is then
 * queued on the app-wide request queue. Interstitial loading is started at the end of onCreate,
 * and showInterstitialAd shows whatever ad the interstitialAd field holds.
 * applyNavigationBottomPadding is a static helper that pads scrollable views so their content
 * clears the bottom navigation bar.
 */
package com.calroro.w10launcher.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.model.CategoriesData;
import com.calroro.w10launcher.model.CategoriesResponse;
import com.calroro.w10launcher.util.LiquidGlassTabBar;
import com.google.android.material.button.MaterialButton;
import com.protheme.launcher.winx2.launcher.R;

import unnamed.LegacyInsetsHelper;
import unnamed.ApiR30InsetsHelper;
import unnamed.ApiRequest;
import unnamed.CategoryFragment;
import unnamed.ApiR35InsetsHelper;
import unnamed.ErrorLog;
import unnamed.AdLoadCallback;
import unnamed.ActivityThemer;
import unnamed.LauncherUtil;
import unnamed.Callback;
import unnamed.IndexClickListener;
import unnamed.ImageCacheStrategy;
import unnamed.ThemesNewListener;
import unnamed.ThemesClickListener;
import unnamed.PagerLayoutListener;
import unnamed.ToastUtils;
import unnamed.PagerTabListener;
import unnamed.ThemesPagerAdapter;
import unnamed.Preconditions;
import unnamed.BackgroundTask2;
import unnamed.LauncherUtils;
import unnamed.WindowAttributesHelper;
import unnamed.WindowInsetsHelper;
import unnamed.TypeToken;
import unnamed.StickersFragment;
import unnamed.ActionRunner;
import unnamed.ProfileFragment;
import unnamed.JsonParser2;
import unnamed.BaseActivity;
import unnamed.LoadedInterstitial;
import unnamed.LaunchTask;
import unnamed.BaseFragment;
import unnamed.ConsentForm;
import unnamed.SerializationErrors;
import unnamed.ThemesNewBinding;
import unnamed.ResourceWrapper;

public class ThemesNewActivity extends BaseActivity {
    public static final int DEFAULT_TAB_INDEX = 0;
    /** The page last selected in the pager. */
    public static int selectedPosition;
    /**
     * Six tab views in pager page order, so index i here, page i of the adapter and titles[i] in
     * onCreate all refer to the same section.
     */
    public View[] navViews;
    public androidx.activity.result.ActivityResultLauncher resultLauncher;
    public ThemesNewActivity activity;
    public ThemesNewBinding binding;
    public ViewPager viewPager;
    public LoadedInterstitial interstitialAd;
    /**
     * Origin of the reveal animation, read from the "x" and "y" intent extras in onCreate with
     * defaults 50 and 1400.
     */
    public int windowWidth;
    public int windowHeight;
    /**
     * Registered with the back dispatcher in onCreate, tied to this activity's lifecycle.
     */
    public final ActionRunner backPressCallback = new ActionRunner((byte) 13, this, false);

    /**
     * Adds the navigation bar's height to the bottom padding of scrollable children,
     * so their content is not hidden behind it. Each child is padded only once.
     */
    public static void applyNavigationBottomPadding(View view, View navigation) {
        // When the bar has not been laid out yet (height 0), nothing is tagged, so a later call
        // made after layout can still pad the children.
        if (!(view instanceof ViewGroup) || navigation.getHeight() == 0) return;
        ViewGroup vg = (ViewGroup) view;
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child instanceof RecyclerView || child instanceof NestedScrollView
                    || child instanceof ScrollView || child instanceof AbsListView) {
                // Children sized WRAP_CONTENT are skipped because they grow with their content; a
                // child with no layout params is still padded.
                if (child.getLayoutParams() == null
                        || child.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // The tag stored under R.id.navigation marks a child as already padded, so
                    // repeated calls never stack the inset twice.
                    if (child.getTag(R.id.navigation) == null) {
                        // Assumes the navigation view's layout params are MarginLayoutParams; the
                        // cast throws ClassCastException otherwise.
                        ViewGroup.MarginLayoutParams marginParams =
                                (ViewGroup.MarginLayoutParams) navigation.getLayoutParams();
                        child.setTag(R.id.navigation, true);

                        int paddingLeft = child.getPaddingLeft();
                        int paddingTop = child.getPaddingTop();
                        int paddingRight = child.getPaddingRight();
                        int paddingBottom = child.getPaddingBottom();
                        // Example: bottom padding 16, bar height 80 and bottom margin 24 give a
                        // new bottom padding of 120.
                        child.setPadding(paddingLeft, paddingTop, paddingRight,
                                paddingBottom + navigation.getHeight() + marginParams.bottomMargin);
                        ((ViewGroup) child).setClipToPadding(false);
                    }
                }
            } else {
                // Only non-scrolling children are searched deeper; the children of a matched
                // scrolling view are never visited.
                applyNavigationBottomPadding(child, navigation);
            }
        }
    }

    public final void loadInterstitialAd() {
        // Any one of four checks stops the load: ads removed, ads not allowed for this context,
        // ads not yet initialized, or no WebView available.
        if (MainActivity.isAdRemoved || !LauncherUtils.canShowAds(this) || !FileExplorerApp.adsInitialized || !LauncherUtil.isWebViewAvailable(this)) {
            return;
        }
        try {
            String adUnitId = getString(R.string.admob_interstitial);
            Callback.load(this, adUnitId, new ResourceWrapper(new ConsentForm((byte) 1)), new AdLoadCallback(this, (byte) 2));
        } catch (Throwable e) {
            interstitialAd = null;
            ErrorLog.log("ThemesNewActivity", e);
        }
    }

    public final void showInterstitialAd() {
        if (interstitialAd != null && LauncherUtils.canShowAds(this)) {
            // The field is copied to a local so the deferred task and the direct show use the same
            // ad instance.
            LoadedInterstitial ad = interstitialAd;
            boolean shouldWait = ImageCacheStrategy.runDeferred(this,
                    new LaunchTask(this, ad, (byte) 10),
                    new BackgroundTask2((byte) 13));
            // The ad is shown directly only when runDeferred returns false; otherwise it is not
            // shown here.
            if (!shouldWait) {
                ad.show(this);
            }
        }
    }

    public final void applyCategoriesData(CategoriesData data) {
        // Does nothing until onCreate has set the adapter.
        ThemesPagerAdapter adapter = (ThemesPagerAdapter) viewPager.getAdapter();
        if (adapter == null) return;

        // Pages 0 to 3 are the CategoryFragment pages added in onCreate, in the order themes,
        // wallpapers, ringtones, fonts; each instanceof check also skips a page that is missing or
        // of another type.
        if (adapter.getFragment(0) instanceof CategoryFragment) {
            ((CategoryFragment) adapter.getFragment(0)).setItems(data.themes);
        }
        if (adapter.getFragment(1) instanceof CategoryFragment) {
            ((CategoryFragment) adapter.getFragment(1)).setItems(data.wallpapers);
        }
        if (adapter.getFragment(2) instanceof CategoryFragment) {
            ((CategoryFragment) adapter.getFragment(2)).setItems(data.ringtones);
        }
        if (adapter.getFragment(3) instanceof CategoryFragment) {
            ((CategoryFragment) adapter.getFragment(3)).setItems(data.fonts);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityThemer.apply(this);

        // If inflation fails, a toast is shown and the activity finishes, returning before any
        // later line touches binding.
        try {
            binding = ThemesNewBinding.inflate(getLayoutInflater());
            setContentView(binding.root);
        } catch (Exception e) {
            ToastUtils.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(Integer.MIN_VALUE);
        View decorView = findViewById(android.R.id.content);
        LauncherUtil.applyViewCompat(decorView, -1, true, true);
        window.getDecorView();
        // The helper is picked by SDK level: 35 and up, 30 to 34, or the legacy one below 30; for
        // example SDK 33 uses ApiR30InsetsHelper. Each is asked for light status bars.
        int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= 35 ? new ApiR35InsetsHelper(window)
                : sdkInt >= 30 ? new ApiR30InsetsHelper(window)
                : new LegacyInsetsHelper(window)).setLightStatusBars(true);

        activity = this;

        windowWidth = getIntent().getIntExtra("x", 50);
        windowHeight = getIntent().getIntExtra("y", 1400);

        WindowInsetsHelper.animateReveal(binding.root, windowWidth, windowHeight);

        getBackDispatcher().addCallback(this, backPressCallback);

        resultLauncher =
                (androidx.activity.result.ActivityResultLauncher) registerResult(
                        new ThemesNewListener(this),
                        new Preconditions((byte) 3));

        // Must be 0 to 5: it indexes titles below, which throws for any other value, and it
        // selects the pager page, nav view and tab.
        int tabIndex = getIntent().getIntExtra("tab_pos", DEFAULT_TAB_INDEX);

        findViewById(R.id.iv_back).setOnClickListener(new ThemesClickListener(this, (byte) 0));

        binding.actionButton.setOnClickListener(new ThemesClickListener(this, (byte) 1));

        // Let the window extend into the display cutout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Mode 3 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, usable from API 30; API 28 and 29
            // fall back to mode 1, SHORT_EDGES.
            WindowAttributesHelper.setDisplayCutoutMode(window.getAttributes(), 3);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowAttributesHelper.setDisplayCutoutMode(window.getAttributes(), 1);
        }

        viewPager = findViewById(R.id.pager);

        navViews =
                new View[]{
                        findViewById(R.id.nav_themes),
                        findViewById(R.id.nav_wallpapers),
                        findViewById(R.id.nav_ringtones),
                        findViewById(R.id.nav_fonts),
                        findViewById(R.id.nav_stickers),
                        findViewById(R.id.nav_profile)
                };

        for (int i = 0; i < navViews.length; i++) {
            // Each listener carries its own index i, so a tap is tied to the page at the same
            // position.
            navViews[i].setOnClickListener(new IndexClickListener(this, i, (byte) 1));
        }

        LiquidGlassTabBar navigation = findViewById(R.id.navigation);
        // The tab bar is bound to the pager before the layout and page-change listeners, which
        // both receive the bar, are added.
        navigation.setSource(viewPager);

        viewPager
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new PagerLayoutListener(this, navigation));

        viewPager.addOnPageChangeListener(
                new PagerTabListener(this, navigation));

        // Without a network only a toast warns; the cached data and the fresh request below still
        // go ahead.
        if (!LauncherUtil.isNetworkConnected(this)) {
            ToastUtils.makeText(this, R.string.internet_is_unavailable, Toast.LENGTH_LONG).show();
        }

        ViewPager pager = viewPager;
        // Pages are added in a fixed order that must match navViews and titles; the four
        // CategoryFragment pages differ only by their "screen" argument.
        ThemesPagerAdapter adapter = new ThemesPagerAdapter(fragmentManager());
        Bundle themesArgs = new Bundle();
        themesArgs.putString("screen", "Theme");
        BaseFragment themesFragment = new CategoryFragment();
        themesFragment.setArguments(themesArgs);
        adapter.addFragment(themesFragment);

        Bundle wallpapersArgs = new Bundle();
        wallpapersArgs.putString("screen", "Wallpapers");
        BaseFragment wallpapersFragment = new CategoryFragment();
        wallpapersFragment.setArguments(wallpapersArgs);
        adapter.addFragment(wallpapersFragment);

        Bundle ringtoneArgs = new Bundle();
        ringtoneArgs.putString("screen", "Ringtone");
        BaseFragment ringtoneFragment = new CategoryFragment();
        ringtoneFragment.setArguments(ringtoneArgs);
        adapter.addFragment(ringtoneFragment);

        Bundle fontsArgs = new Bundle();
        fontsArgs.putString("screen", "Fonts");
        BaseFragment fontsFragment = new CategoryFragment();
        fontsFragment.setArguments(fontsArgs);
        adapter.addFragment(fontsFragment);

        adapter.addFragment(new StickersFragment());
        adapter.addFragment(new ProfileFragment());

        pager.setAdapter(adapter);
        // The same tab index is then applied to the pager, the nav views and the tab bar so they
        // all start in agreement.
        pager.setCurrentItem(tabIndex);

        for (int i = 0; i < navViews.length; i++) {
            navViews[i].setSelected(i == tabIndex);
        }
        navigation.selectTab(tabIndex, false);

        String[] titles =
                new String[]{
                        activity.getString(R.string.themes),
                        activity.getString(R.string.wallpapers),
                        activity.getString(R.string.ringtones),
                        activity.getString(R.string.fonts),
                        activity.getString(R.string.stickers),
                        activity.getString(R.string.profile),
                };
        binding.titleView.setText(titles[tabIndex]);

        // The action button is made visible only for tabs 0, 3 and 5: tab 5 reads more_apps, tabs
        // 0 and 3 read set_default, and other tabs keep the layout's visibility.
        if (tabIndex == 0 || tabIndex == 3 || tabIndex == 5) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(
                    activity.getString(tabIndex == 5 ? R.string.more_apps : R.string.set_default));
        }

        // Cached JSON, if present, fills pages 0 to 3 at once, but only when the parsed response
        // has success true and non-null data.
        android.content.SharedPreferences prefs = getSharedPreferences("categories_prefs", MODE_PRIVATE);
        String cachedJson = prefs.getString("categories_data", null);
        if (cachedJson != null) {
            try {
                CategoriesResponse cached = new JsonParser2((byte) 2)
                        .fromJson(cachedJson, new TypeToken<>(CategoriesResponse.class));
                if (cached != null && cached.success && cached.data != null) {
                    applyCategoriesData(cached.data);
                }
            } catch (Exception e) {
                // A malformed cache is logged and ignored, so startup still reaches the fresh
                // request below.
                ErrorLog.log("ThemesNewActivity", e);
            }
        }

        ApiRequest categoriesRequest =
                new ApiRequest(
                        0,
                        "https://api.launcher-content.example/categories-api",
                        new ThemesNewListener(this),
                        new SerializationErrors((byte) 10),
                        (byte) 4);
        // The request goes onto the app-wide queue, with a ThemesNewListener on this activity
        // passed as its listener.
        FileExplorerApp.getInstance()
                .getRequestQueue()
                .add(categoriesRequest);

        // Ad loading comes last, after all content setup is done.
        loadInterstitialAd();
    }
}
