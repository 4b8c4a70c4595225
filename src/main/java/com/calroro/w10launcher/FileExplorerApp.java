package com.calroro.w10launcher;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.calroro.w10launcher.DB.AppDatabase;
import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppDatabaseDelegate;
import unnamed.BackgroundTask2;
import unnamed.CrashRecoveryHandler;
import unnamed.GestureDataDao;
import unnamed.HiddenAppDao;
import unnamed.LockedAppDao;
import unnamed.MultiRoleHolder;
import unnamed.NavigationHost;
import unnamed.NetworkQueue;
import unnamed.RecentAppDao;
import unnamed.StartMenuAppsDao;
import unnamed.StartMenuLifeDao;
import unnamed.StartMenuPlayDao;
import unnamed.ThemeAppIconsDao;
import unnamed.ThemeInfoDao;
import unnamed.ViewItemRepository;

/**
 * The launcher's application. It holds the app database (opened once, on first use, as
 * "app_database"), hands out its data-access objects, starts the ads SDK in the background and
 * tells waiting ad code when the SDK is ready, restarts the launcher after a known framework
 * crash, and applies the push notification setting.
 */
public class FileExplorerApp extends Application {
    public static final String TAG = "FileExplorerApp";
    public static final String DATABASE_NAME = "app_database";

    /** The running application, set in onCreate. */
    public static FileExplorerApp instance;

    /** The open database, or null until getDatabase first runs. */
    public static volatile AppDatabase database;

    /** Bring a database file of schema 1, 2 or 3 up to the next version. */
    public static final Migration migrationOne = new SchemaMigration(1, 2);
    public static final Migration migrationTwo = new SchemaMigration(2, 3);
    public static final Migration migrationThree = new SchemaMigration(3, 4);

    /** Banner and rewarded ads may be requested (a remote switch; on by default). */
    public static volatile boolean adsEnabled = true;
    /** Interstitial ads may be requested (a remote switch; on by default). */
    public static volatile boolean interstitialEnabled = true;
    /** The ads SDK has finished starting; set by onAdsInitialized. */
    public static volatile boolean adsInitialized;
    /** Same moment as adsInitialized, read by the rewarded ad code. */
    public static volatile boolean mobileAdsReady;

    /** The desktop icon last drawn, shared with screens that have none of their own. */
    public static Bitmap cachedBitmap;

    /** Runs on the main thread: scheduled tasks and the ads-ready listeners. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final List<Runnable> initListeners = new ArrayList<>();
    private static final List<Runnable> mobileAdsReadyCallbacks = new ArrayList<>();

    /** One thread for database writes posted with post, in the order they were posted. */
    private final ExecutorService diskExecutor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "app-disk");
        thread.setDaemon(true);
        return thread;
    });

    private volatile ViewItemRepository viewItemRepository;

    /** The activity in front. */
    public final unnamed.ActivityTracker activityHandler = new unnamed.ActivityTracker();
    /** The app's Volley request queue, made on first use. */
    private RequestQueue requestQueue;
    /** The NetworkQueue handle on requestQueue. */
    private NetworkQueue networkQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(activityHandler);
        // A few framework ClassCastExceptions restart the launcher instead of crashing it.
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashRecoveryHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
        // The ads SDK starts off the main thread and then calls onAdsInitialized.
        Thread adsThread = new Thread(new BackgroundTask2((byte) 3), "ads-init");
        adsThread.setDaemon(true);
        adsThread.start();
        updatePushNotifications(this);
    }

    public static FileExplorerApp getInstance() {
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public synchronized NetworkQueue getNetworkQueue() {
        if (networkQueue == null) {
            networkQueue = new NetworkQueue(getRequestQueue());
        }
        return networkQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    /** The application context, or null before the application is created. */
    public static Context getContext() {
        FileExplorerApp app = instance;
        return app == null ? null : app.getApplicationContext();
    }

    /** Same as getContext. */
    public static Context getAppContext() {
        return getContext();
    }

    /**
     * The app database, opened on the first call (with the migrations from older files). Must not
     * be queried on the main thread.
     */
    public static AppDatabase getDatabase() {
        AppDatabase db = database;
        if (db != null) {
            return db;
        }
        synchronized (AppDatabase.class) {
            if (database == null) {
                Context context = getContext();
                if (context == null) {
                    throw new IllegalStateException("FileExplorerApp is not created yet");
                }
                database = Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME)
                        .addMigrations(migrationOne, migrationTwo, migrationThree)
                        .build();
            }
            return database;
        }
    }

    /** Same as getDatabase. */
    public static AppDatabase getAppDatabase() {
        return getDatabase();
    }

    /**
     * Called once the ads SDK has started: marks ads as ready and runs, on the main thread, every
     * listener that was waiting for it (each once).
     */
    public static void onAdsInitialized() {
        final List<Runnable> waiting = new ArrayList<>();
        synchronized (initListeners) {
            adsInitialized = true;
            mobileAdsReady = true;
            waiting.addAll(initListeners);
            waiting.addAll(mobileAdsReadyCallbacks);
            initListeners.clear();
            mobileAdsReadyCallbacks.clear();
        }
        for (Runnable listener : waiting) {
            mainHandler.post(listener);
        }
    }

    /** Runs listener when the ads SDK is ready (at once, on the main thread, if it already is). */
    public static void addInitListener(Runnable listener) {
        if (listener == null) {
            return;
        }
        synchronized (initListeners) {
            if (!adsInitialized) {
                initListeners.add(listener);
                return;
            }
        }
        mainHandler.post(listener);
    }

    /** Drops a listener that is still waiting for the ads SDK. */
    public static void removeInitListener(Runnable listener) {
        if (listener == null) {
            return;
        }
        synchronized (initListeners) {
            initListeners.remove(listener);
        }
        mainHandler.removeCallbacks(listener);
    }

    /** Same as addInitListener, for the rewarded ad code. */
    public static void addMobileAdsReadyCallback(Runnable callback) {
        if (callback == null) {
            return;
        }
        synchronized (initListeners) {
            if (!mobileAdsReady) {
                mobileAdsReadyCallbacks.add(callback);
                return;
            }
        }
        mainHandler.post(callback);
    }

    /** Runs task on the main thread after the work already queued there. */
    public static void scheduleTask(Runnable task) {
        if (task != null) {
            mainHandler.post(task);
        }
    }

    /** Drops task if it was scheduled and has not run yet. */
    public static void cancelTask(Runnable task) {
        if (task != null) {
            mainHandler.removeCallbacks(task);
        }
    }

    /**
     * Applies the push notification setting (isPushNotiEnabled, on by default): Firebase
     * messaging keeps a token only while it is on. Without a configured Firebase app nothing can
     * be delivered, and nothing is done.
     */
    public static void updatePushNotifications(Context context) {
        SharedPreferences prefs = unnamed.Preconditions.getPrefs(context);
        boolean enabled = prefs == null || prefs.getBoolean("isPushNotiEnabled", true);
        try {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            messaging.setAutoInitEnabled(enabled);
            if (!enabled) {
                messaging.deleteToken();
            }
        } catch (IllegalStateException e) {
            Log.w(TAG, "Firebase is not configured; push notifications stay off", e);
        }
    }

    /** Runs task on the app's database thread, after the tasks posted before it. */
    public void post(Runnable task) {
        diskExecutor.execute(task);
    }

    private AppDatabase_Impl impl() {
        return (AppDatabase_Impl) getDatabase();
    }

    /** The desktop items (icons, folders, widgets on their pages). */
    public ViewItemRepository getViewItemRepository() {
        ViewItemRepository repository = viewItemRepository;
        if (repository == null) {
            synchronized (this) {
                if (viewItemRepository == null) {
                    viewItemRepository = new ViewItemRepository(impl());
                }
                repository = viewItemRepository;
            }
        }
        return repository;
    }

    public ViewItemRepository getRepository() {
        return getViewItemRepository();
    }

    public ViewItemRepository viewItemRepository() {
        return getViewItemRepository();
    }

    public ViewItemRepository getItemRepository() {
        return getViewItemRepository();
    }

    public ViewItemRepository getHomeRepository() {
        return getViewItemRepository();
    }

    public ViewItemRepository getDao() {
        return getViewItemRepository();
    }

    public ViewItemRepository getItemDao() {
        return getViewItemRepository();
    }

    public ViewItemRepository getDatabaseHolder() {
        return getViewItemRepository();
    }

    /** The tiles of the start menu's play section. */
    public StartMenuPlayDao getStartMenuPlayDao() {
        return impl().getStartMenuPlayDao();
    }

    /** The tiles of the start menu's life section. */
    public StartMenuLifeDao getStartMenuLifeDao() {
        return impl().getStartMenuLifeDao();
    }

    /** Same as getStartMenuLifeDao: the pinned tiles. */
    public StartMenuLifeDao getShortcutDao() {
        return getStartMenuLifeDao();
    }

    /** The apps of the start menu's app section. */
    public StartMenuAppsDao appDao() {
        return impl().getStartMenuAppsDao();
    }

    public StartMenuAppsDao getAppDao() {
        return appDao();
    }

    public StartMenuAppsDao appCategoryDao() {
        return appDao();
    }

    public StartMenuAppsDao getLabelDao() {
        return appDao();
    }

    /** The icons of the local themes. */
    public NavigationHost getNavigationHost() {
        return impl().getLocalThemeInfoDao();
    }

    /** The installed themes. */
    public ThemeInfoDao getThemeDataDao() {
        return impl().getThemeInfoDao();
    }

    /** The app icons of the applied theme. */
    public ThemeAppIconsDao getThemeIconDao() {
        return impl().getThemeAppIconsDao();
    }

    /** The hidden apps. */
    public HiddenAppDao getHiddenAppDao() {
        return impl().getHiddenAppDao();
    }

    public HiddenAppDao getAppHideDao() {
        return getHiddenAppDao();
    }

    public HiddenAppDao appHideDao() {
        return getHiddenAppDao();
    }

    /** The apps locked by PIN. */
    public LockedAppDao lockedAppDao() {
        return impl().getLockedAppDao();
    }

    public LockedAppDao getAppLockDao() {
        return lockedAppDao();
    }

    public LockedAppDao appStateDao() {
        return lockedAppDao();
    }

    /** The recently used apps. */
    public RecentAppDao getRecentAppDao() {
        return impl().getRecentAppDao();
    }

    public RecentAppDao appUsageDao() {
        return getRecentAppDao();
    }

    public RecentAppDao getRecordDao() {
        return getRecentAppDao();
    }

    /** The gestures and the apps they open. */
    public GestureDataDao getGestureDao() {
        return impl().getGestureDataDao();
    }

    public GestureDataDao notificationFilterDao() {
        return getGestureDao();
    }

    /** The apps pinned to the taskbar. */
    public MultiRoleHolder getTaskbarDao() {
        return impl().getTaskBarAppDao();
    }

    public MultiRoleHolder appShortcutDao() {
        return getTaskbarDao();
    }

    /**
     * Brings an older database file up to the current schema: creates the tables it lacks and adds
     * the columns its tables lack (a NOT NULL column starts as 0 or ""). Existing rows are kept.
     */
    public static final class SchemaMigration extends Migration {

        public SchemaMigration(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public void migrate(SupportSQLiteDatabase db) {
            AppDatabaseDelegate.createTables(db);
            String[] tables = AppDatabaseDelegate.TABLES;
            for (int i = 0; i < tables.length; i++) {
                Set<String> present = columnsOf(db, tables[i]);
                for (String column : AppDatabaseDelegate.COLUMNS[i]) {
                    if (present.contains(column)) {
                        continue;
                    }
                    String definition = columnDefinition(AppDatabaseDelegate.CREATE_TABLES[i], column);
                    if (definition != null) {
                        db.execSQL("ALTER TABLE `" + tables[i] + "` ADD COLUMN " + definition);
                    }
                }
            }
        }

        private static Set<String> columnsOf(SupportSQLiteDatabase db, String table) {
            Set<String> columns = new HashSet<>();
            Cursor cursor = db.query("PRAGMA table_info(`" + table + "`)");
            try {
                int nameIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(nameIndex));
                }
            } finally {
                cursor.close();
            }
            return columns;
        }

        /**
         * The column's definition in the CREATE statement, with a default added to a NOT NULL
         * column, since ALTER TABLE needs one; null for the primary key or an unknown column.
         */
        private static String columnDefinition(String createSql, String column) {
            int start = createSql.indexOf("`" + column + "` ");
            if (start < 0) {
                return null;
            }
            int end = createSql.indexOf(", ", start);
            if (end < 0) {
                end = createSql.lastIndexOf(')');
            }
            String definition = createSql.substring(start, end);
            if (definition.contains("PRIMARY KEY")) {
                return null;
            }
            if (definition.endsWith("NOT NULL")) {
                definition += definition.contains("` TEXT") ? " DEFAULT ''" : " DEFAULT 0";
            }
            return definition;
        }
    }
}
