package com.calroro.w10launcher.activity;

import android.Manifest;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.home.HomeScreenView;
import com.google.android.gms.ads.AdRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DesktopPagerAdapter;
import unnamed.DesktopWidget100018;
import unnamed.DesktopWidget10007;
import unnamed.ErrorLog;
import unnamed.HiddenAppEntity;
import unnamed.LauncherWidgetHostView;
import unnamed.NetworkStateBaseActivity;
import unnamed.ThemeInfoEntity;

/**
 * The launcher's home screen: desktop, taskbar, start menu, file explorer panes and panels. This
 * part holds the state and helpers that other classes reach through the class itself.
 *
 * NetworkStateBaseActivity, the superclass, expects to be a MainActivity (it casts itself), so the
 * home screen is its one concrete subclass.
 */
public class MainActivity extends NetworkStateBaseActivity {

    /** Log tag shared by the home screen's helpers and the wallpaper screens. */
    public static final String TAG = "MainActivity";

    /**
     * Broadcast that makes the running home screen reload its theme and items. The refresh
     * receiver is registered for it (not exported), and its handler checks reloadAction.
     */
    public static final String ACTION_REFRESH = "com.protheme.launcher.winx2.launcher.ACTION_REFRESH";

    /** The action the reload handler answers; the same broadcast as ACTION_REFRESH. */
    public static final String reloadAction = ACTION_REFRESH;

    /**
     * Sent by the theme screen, limited to this package, once a theme is applied, so that the
     * home screen reloads; it is the refresh broadcast.
     */
    public static final String THEME_CHANGED_ACTION = ACTION_REFRESH;

    /** Broadcast that asks the home screen to open, close or restyle its floating panel. */
    public static final String ACTION_LAUNCH = "com.protheme.launcher.winx2.launcher.ACTION_LAUNCH";

    /** Broadcast that makes the home screen re-read and apply the launcher settings. */
    public static final String settingsAction = "com.protheme.launcher.winx2.launcher.ACTION_SETTINGS_CHANGED";

    /** Marks a view's pending top offset as "use the measured position". */
    public static final Integer NO_TOP_OFFSET = Integer.MIN_VALUE;

    /** Storage permissions the file explorer, backups and wallpaper saving need below Android 13. */
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** Location permissions the weather and the control panel need. */
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /** Debug logging switch; release builds keep it off. */
    public static final boolean debugMode = false;

    /**
     * Single background thread for the home screen's short jobs (camera and torch callbacks),
     * so that they run one at a time, in order.
     */
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "MainActivity-background");
        thread.setDaemon(true);
        return thread;
    });

    /** The same background thread as backgroundExecutor. */
    public static final ExecutorService executor = backgroundExecutor;

    /**
     * How long a package that was seen installed may stay missing before its items are dropped.
     * A package that vanishes after being seen was most likely uninstalled.
     */
    public static final long recentThresholdMs = 60L * 60L * 1000L;

    /**
     * How long a package never seen installed may stay missing before its items are dropped, so
     * that apps still being restored or moved get time to come back.
     */
    public static final long staleThresholdMs = 3L * 24L * 60L * 60L * 1000L;

    /** Name of the preferences file holding the package registry of loadSettings. */
    private static final String PACKAGE_REGISTRY_PREFS = "package_registry";

    /** Key of the registry's JSON text inside PACKAGE_REGISTRY_PREFS. */
    private static final String PACKAGE_REGISTRY_KEY = "registry";

    /** Default size of a launcher widget (and of an unknown one), as the widget views use. */
    private static final int DEFAULT_WIDGET_WIDTH_DP = 200;
    private static final int DEFAULT_WIDGET_HEIGHT_DP = 65;

    /**
     * Pro version bought. Starts unpaid; only a confirmed purchase may set it, and the billing
     * stand-in answers unpaid.
     */
    public static boolean isProVersion;

    /**
     * Ads removed by purchase. Starts false; set only by a successful purchase answer (see
     * MainActivityListener2).
     */
    public static boolean isAdRemoved;

    /** The remove-ads purchase query has been started in this process. */
    public static boolean removeAdsRequested;

    /** Hides the rewards entries (coins, lucky wheel) of the desktop context menu. */
    public static boolean hideRewards;

    /** Products of the billing service with their prices, once loaded; null before. */
    public static List<?> skuDetailsList;

    /** Ad request made after the consent form, cached for every ad screen of the process. */
    public static AdRequest adRequest;

    /** Password from the remote market configuration. */
    public static String password;

    /** System widget chosen by a pin request, waiting to be placed when the home screen resumes. */
    public static AppWidgetProviderInfo pendingWidgetInfo;

    /** Set with pendingWidgetInfo: the home screen places that widget automatically. */
    public static boolean addPendingWidget;

    /** System widget chosen in the widget picker, kept while it is bound or configured. */
    public static AppWidgetProviderInfo selectedWidget;

    /** App widget id being bound or added; INVALID_APPWIDGET_ID when none. */
    public static int currentWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /** Process-wide state flags read by the home screen's tasks. */
    public static boolean staticFlag;
    public static boolean stateFlag;
    public static boolean isReady;
    public static boolean isActive;
    public static boolean isRunning;
    public static boolean isVisible;

    /** Id of the launcher's app widget host; system widgets are bound under it. */
    public static final int APPWIDGET_HOST_ID = 1024;

    /** The desktop pager, one HomeScreenView per page; null until the desktop is set up. */
    public ViewPager viewPager;

    /** Adapter of viewPager; null until the desktop is set up. */
    public DesktopPagerAdapter pagerAdapter;

    /** Number of desktop pages the pager shows. */
    public int pageCount;

    /** System app widget service and the launcher's host; created by initAppWidgetHost. */
    public AppWidgetManager appWidgetManager;
    public AppWidgetHost appWidgetHost;

    /**
     * The user profile of each app of another profile, by the app's key (AppDetail.userId and
     * the items' userId).
     */
    public HashMap userProfiles = new HashMap();

    /** Package of the applied icon theme; null for the default look. */
    public String themePackage;

    /** The one music widget and material music widget of the desktop, reused when shown again. */
    public DesktopWidget10007 widget10007;
    public DesktopWidget100018 widget100018;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the app widget manager and the launcher's widget host, whose host views are
     * LauncherWidgetHostViews, and starts listening for widget updates.
     */
    public void initAppWidgetHost() {
        appWidgetManager = AppWidgetManager.getInstance(this);
        appWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID) {
            @Override
            protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
                return new LauncherWidgetHostView(context);
            }
        };
        try {
            appWidgetHost.startListening();
        } catch (RuntimeException e) {
            // The widget service may be unreachable; widgets then show without updates.
            ErrorLog.log(TAG, e);
        }
    }

    /** The desktop page at index, or null when that page is not live in the pager. */
    public HomeScreenView getHomeScreenView(int page) {
        return pagerAdapter != null ? pagerAdapter.getPage(page) : null;
    }

    /**
     * Called before the page count changes: drags and menus of the live pages end, since a page
     * may be dropped.
     */
    public void prepareForPageCountChange() {
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.pages.size(); i++) {
            HomeScreenView page = pagerAdapter.pages.valueAt(i);
            if (page.isDragging()) {
                page.endDrag();
            }
            page.dismissMenu();
        }
    }

    /** Runs task on the main thread after the work already queued there. */
    public void scheduleTask(Runnable task) {
        FileExplorerApp.scheduleTask(task);
    }

    /**
     * Records the theme's icon for a package (and launcher activity) in the theme icon map. The
     * key is "package/activity", or the bare key when activityName is empty (system items such
     * as "computer.this.pc" or taskbar keys), so two activities of one package can carry
     * different icons. A later entry for the same key replaces the earlier one.
     */
    public static void applyThemeIcon(String iconName, Map<String, String> themeIconMap,
                                      String packageName, String activityName) {
        if (themeIconMap == null || iconName == null || iconName.isEmpty()
                || packageName == null || packageName.isEmpty()) {
            return;
        }
        String key = activityName == null || activityName.isEmpty()
                ? packageName : packageName + "/" + activityName;
        synchronized (themeIconMap) {
            themeIconMap.put(key, iconName);
        }
    }

    /**
     * Loads the drawable a theme entry names from the theme package's resources; null when the
     * package has no drawable of that name or it fails to load.
     */
    public static Drawable loadThemeDrawable(ThemeInfoEntity themeInfo, Resources resources, String packageName) {
        if (themeInfo == null || resources == null || themeInfo.iconName == null || themeInfo.iconName.isEmpty()) {
            return null;
        }
        try {
            int id = resources.getIdentifier(themeInfo.iconName, "drawable", packageName);
            if (id == 0) {
                return null;
            }
            return resources.getDrawable(id, null);
        } catch (Exception e) {
            Log.w(TAG, "Theme drawable " + themeInfo.iconName + " not loaded from " + packageName, e);
            return null;
        }
    }

    /**
     * Sets the layout weight of a pane inside its LinearLayout, e.g. 2 and 0 to give one
     * explorer pane the full width, 1 and 1 to split it.
     */
    public static void setWeight(View view, float weight) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = weight;
            view.setLayoutParams(params);
        }
    }

    /**
     * Draws a descendant of parent into a canvas whose origin is parent's top-left corner, at
     * the descendant's place inside parent. Hidden or not yet laid out views draw nothing.
     */
    public static void drawViewOnCanvas(Canvas canvas, View parent, View child) {
        if (canvas == null || parent == null || child == null
                || child.getVisibility() != View.VISIBLE || child.getWidth() <= 0 || child.getHeight() <= 0) {
            return;
        }
        int[] parentLocation = new int[2];
        int[] childLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);
        child.getLocationOnScreen(childLocation);
        int saveCount = canvas.save();
        try {
            canvas.translate(childLocation[0] - parentLocation[0], childLocation[1] - parentLocation[1]);
            child.draw(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    /** Formats a remaining time in seconds as h:mm:ss, or mm:ss under an hour. */
    public static String formatTime(Context context, int remainingSeconds) {
        int total = Math.max(0, remainingSeconds);
        int hours = total / 3600;
        int minutes = (total % 3600) / 60;
        int seconds = total % 60;
        Locale locale = context != null ? context.getResources().getConfiguration().getLocales().get(0) : Locale.getDefault();
        if (hours > 0) {
            return String.format(locale, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(locale, "%02d:%02d", minutes, seconds);
    }

    /** Default width in dp of a launcher widget, by widget id, for placing it on the desktop. */
    public static int getWidgetWidthDp(int widgetId) {
        switch (widgetId) {
            case 10004: // weather
            case 10007: // music
            case 100018: // material music
            case 100014: // battery mixes
            case 100015:
            case 100016:
                return 300;
            case 100012: // notes
            case 100017: // material notes
                return 250;
            case 10008: // analog clock
            case 10009: // material storage
            case 10010: // material ram
            case 100011: // material batteries
            case 100013:
                return 150;
            default: // clock, battery, storage, ram, search and unknown ids
                return DEFAULT_WIDGET_WIDTH_DP;
        }
    }

    /** Default height in dp of a launcher widget, by widget id, for placing it on the desktop. */
    public static int getWidgetHeightDp(int widgetId) {
        switch (widgetId) {
            case 10006: // search bar
                return 45;
            case 10004: // weather
            case 10007: // music
            case 100018: // material music
            case 100014: // battery mixes
            case 100015:
            case 100016:
                return 150;
            case 100012: // notes
            case 100017: // material notes
                return 250;
            case 10008: // analog clock
            case 10009: // material storage
            case 10010: // material ram
            case 100011: // material batteries
            case 100013:
                return 150;
            default: // clock, battery, storage, ram and unknown ids
                return DEFAULT_WIDGET_HEIGHT_DP;
        }
    }

    /**
     * Grid rows a picker widget takes. Its size follows 10 + 70 per row (80 one row, 150 two,
     * 360 five); thinner sizes such as the search bar's 20 still take one row.
     */
    public static int rowsForSize(int size) {
        return Math.max(1, (size - 10) / 70);
    }

    /** Grid columns a picker widget takes: two-row widgets are square, the others span four. */
    public static int columnsForSize(int size) {
        return rowsForSize(size) == 2 ? 2 : 4;
    }

    /** Adds a referenced package name to the set, skipping null and empty names. */
    public static void addPackage(Set<String> packages, String packageName) {
        if (packages != null && packageName != null && !packageName.trim().isEmpty()) {
            packages.add(packageName.trim());
        }
    }

    /** The application info of an installed package, or null when the package can't be found. */
    public static ApplicationInfo getApplicationInfoOrNull(PackageManager pm, String packageName) {
        if (pm == null || packageName == null) {
            return null;
        }
        try {
            return pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        } catch (RuntimeException e) {
            Log.w(TAG, "Package " + packageName + " not readable", e);
            return null;
        }
    }

    /** Whether the package has an activity in the launcher (MAIN/LAUNCHER). */
    public static boolean hasLauncherEntry(PackageManager pm, String packageName) {
        if (pm == null || packageName == null) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(packageName);
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
            return activities != null && !activities.isEmpty();
        } catch (RuntimeException e) {
            Log.w(TAG, "Launcher entries of " + packageName + " not readable", e);
            return false;
        }
    }

    /**
     * The package registry: which referenced packages were seen installed or on external storage,
     * and how long missing ones have been gone. An empty object when none is stored or it can't
     * be read.
     */
    public static JSONObject loadSettings(Context context) {
        String text = context.getSharedPreferences(PACKAGE_REGISTRY_PREFS, Context.MODE_PRIVATE)
                .getString(PACKAGE_REGISTRY_KEY, null);
        if (text != null) {
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                Log.w(TAG, "Package registry unreadable, starting a new one", e);
            }
        }
        return new JSONObject();
    }

    /** Stores the package registry that loadSettings reads. */
    public static void saveSettings(Context context, JSONObject registry) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PACKAGE_REGISTRY_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(PACKAGE_REGISTRY_KEY, registry.toString());
        editor.apply();
    }

    /** A modifiable set of the names stored as a JSON array under key; empty when absent. */
    public static Set<String> loadPackageSet(String key, JSONObject registry) {
        Set<String> packages = new LinkedHashSet<>();
        JSONArray array = registry != null ? registry.optJSONArray(key) : null;
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String name = array.optString(i, null);
                if (name != null && !name.isEmpty()) {
                    packages.add(name);
                }
            }
        }
        return packages;
    }

    /** Stores the set under key as a JSON array, replacing what was there. */
    public static void saveSet(JSONObject registry, String key, Set<String> values) throws JSONException {
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(value);
        }
        registry.put(key, array);
    }

    /**
     * Key of an app for one user, as getHiddenAppKeys builds them: "package/user", the user being
     * the isCurrentUser flag of the hidden (or recent) app row.
     */
    public static String getAppKey(String packageName, Object user) {
        return packageName + "/" + user;
    }

    /** Keys (getAppKey) of the apps the user has hidden; empty when the list can't be read. */
    public static HashSet<String> getHiddenAppKeys() {
        HashSet<String> keys = new HashSet<>();
        for (Object row : loadHiddenApps()) {
            HiddenAppEntity app = (HiddenAppEntity) row;
            if (app.packageName != null) {
                keys.add(getAppKey(app.packageName, app.isCurrentUser));
            }
        }
        return keys;
    }

    /** Package names of the apps the user has hidden, in any user profile. */
    public static Set<String> loadHiddenPackages(Context context) {
        Set<String> packages = new HashSet<>();
        for (Object row : loadHiddenApps()) {
            addPackage(packages, ((HiddenAppEntity) row).packageName);
        }
        return packages;
    }

    /** Rows of the hidden apps table; empty when the database can't be read. */
    private static List<?> loadHiddenApps() {
        try {
            List<?> rows = FileExplorerApp.getDatabase().getHiddenAppDao().getAll();
            if (rows != null) {
                return rows;
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "Hidden apps not readable", e);
        }
        return Collections.emptyList();
    }
}
