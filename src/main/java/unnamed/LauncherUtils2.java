/*
 * Static helpers for a launcher's desktop. They copy item state between the in-memory ViewItem and
 * the stored DesktopItemEntity, and they read and write those entities through the repository held
 * by FileExplorerApp. They also build the view for each desktop widget and change the desktop page
 * count on MainActivity. The shared state is the single-thread executor behind submitTask, plus
 * MainActivity's pageCount, pagerAdapter, viewPager and cached widget fields, which several
 * helpers read or change. Helpers that copy a colour first call ensureItemColor, so a blank colour
 * is filled in before it reaches the entity.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class LauncherUtils2 {

    /**
     * One worker thread serves every submitTask call, so those tasks run one at a time in the
     * order they were submitted. runInBackground and addItemInBackground start their own Thread
     * instead, so their work has no ordering against this queue.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Loads the stored entities for a page and overwrites the entity at each index with the item
     * at the same index, then saves each one. Pairing is purely by list position, so the caller
     * must pass items in the same order the repository returns that page's entities. The
     * coordinates xL, yL, xP and yP are not copied and keep their stored values.
     */
    public static void updateItemsInDb(int page, ArrayList<ViewItem> items) {
        List<DesktopItemEntity> entities = (List<DesktopItemEntity>) FileExplorerApp.getInstance().getViewItemRepository().getItemsByPage(page);
        if (!entities.isEmpty()) {
            // The loop stops at the shorter list. With 5 entities and 3 items, only entities 0 to
            // 2 are updated. With 3 entities and 5 items, the last two items are ignored; nothing
            // is inserted.
            for (int i = 0; i < entities.size() && i < items.size(); i++) {
                // Fills a blank colour on the item first, so the color copied a few lines below is
                // never null or empty.
                ensureItemColor(items.get(i));
                entities.get(i).userId = items.get(i).userId;
                entities.get(i).pkg = items.get(i).pkg;
                entities.get(i).label = items.get(i).label;
                entities.get(i).rename = items.get(i).rename;
                entities.get(i).type = items.get(i).type;
                entities.get(i).useMask = items.get(i).useMask;
                entities.get(i).widgetId = items.get(i).widgetId;
                entities.get(i).widgetWidthDp = items.get(i).widgetWidthDp;
                entities.get(i).widgetHeightDp = items.get(i).widgetHeightDp;
                entities.get(i).parentFolder = items.get(i).parentFolder;
                entities.get(i).useTheme = items.get(i).useTheme;
                entities.get(i).themePackage = items.get(i).themePackage;
                entities.get(i).themeResIdName = items.get(i).themeResIdName;
                entities.get(i).url = items.get(i).url;
                entities.get(i).resIdName = items.get(i).resIdName;
                entities.get(i).time = items.get(i).time;
                entities.get(i).infoName = items.get(i).infoName;
                entities.get(i).notiCount = items.get(i).noti_count;
                entities.get(i).folderIconIndex = items.get(i).folderIconIndex;
                entities.get(i).isHidden = items.get(i).isHidden;
                entities.get(i).isLocked = items.get(i).isLocked;
                entities.get(i).isSystemWidget = items.get(i).isSystemWidget;
                entities.get(i).isCurrentUser = items.get(i).isCurrentUser;
                entities.get(i).tintColor = items.get(i).tintColor;
                entities.get(i).color = items.get(i).color;
                entities.get(i).spanX = items.get(i).spanX;
                entities.get(i).spanY = items.get(i).spanY;
                entities.get(i).colorPos = items.get(i).colorPos;
                entities.get(i).pageNo = items.get(i).pageNo;
                entities.get(i).isResizeEnabled = items.get(i).isResizeEnabled;
                // A failed save is logged and the loop goes on, so one bad entity does not stop
                // the rest of the page from being saved.
                try {
                    FileExplorerApp.getInstance().getViewItemRepository().updateEntity(entities.get(i));
                } catch (Exception e) {
                    ErrorLog.log("Utils", e);
                }
            }
        }
    }

    /**
     * Starts a fresh thread for each call, running a TaskRunner2 with the given page, items and
     * callback. Calls are not serialised with one another or with the shared executor.
     */
    public static void runInBackground(MainActivity homeScreen, ArrayList items, int page, ItemsCallback callback) {
        new Thread(new TaskRunner2(homeScreen, callback, page, items, (byte)7)).start();
    }

    /**
     * Appends one desktop page, up to five. It persists the new count under "page_count", passes
     * the new page's index to the portrait and landscape first-time setters, stores the count on
     * MainActivity, and refreshes the pager. The activity is cast to MainActivity before the
     * instanceof check, so callers must pass a MainActivity.
     */
    public static void addDesktopPage(Activity activity) {
        int pageCount = LauncherUtils.getPageCount(activity);
        // With 3 pages, the new count is 4. With 5 pages already present, this branch is skipped
        // and the toast below is shown instead.
        if (pageCount < 5) {
            int newPageCount = pageCount + 1;
            SharedPreferences.Editor editor = LauncherUtils.getPrefs(activity).edit();
            editor.putInt("page_count", newPageCount);
            editor.apply();
            // The old count doubles as the zero-based index of the new page. Going from 3 to 4
            // pages passes "3".
            LauncherUtils.setPortFirstTime(activity, String.valueOf(pageCount));
            LauncherUtils.setLandFirstTime(activity, String.valueOf(pageCount));
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.pageCount = newPageCount;
            DesktopPagerAdapter pagerAdapter = mainActivity.pagerAdapter;
            if (pagerAdapter != null) {
                // Notifying the adapter makes the ViewPager pick up the new page count.
                pagerAdapter.notifyDataSetChanged();
            }
            if (activity instanceof MainActivity) {
                ViewPager viewPager = ((MainActivity) activity).viewPager;
                if (viewPager != null) {
                    // Setting the offscreen limit to the page count keeps every desktop page alive
                    // in the pager rather than letting off-screen pages be torn down.
                    viewPager.setOffscreenPageLimit(newPageCount);
                    return;
                }
                return;
            }
            return;
        }
        // Reached only when the desktop already has five or more pages; nothing is persisted in
        // that case.
        ToastUtils.makeText(activity, R.string.max_desktop_pages, 1).show();
    }

    /**
     * Builds the entity with toEntity on the calling thread, which also resets the item's span to
     * 1 by 1 and its coordinates to -1. The insert then runs on a new thread through
     * ItemInsertTask.
     */
    public static void addItemInBackground(MainActivity mainActivity, String parentFolder, ViewItem viewItem) {
        DesktopItemEntity desktopItemEntity = toEntity(parentFolder, viewItem);
        new Thread(new ItemInsertTask((byte)14, desktopItemEntity, mainActivity, false)).start();
    }

    /**
     * Puts the view in a LinearLayout sized in dp. A widthDp of -2 (WRAP_CONTENT) is a sentinel:
     * both dimensions then wrap content, and heightDp is ignored.
     */
    public static LinearLayout wrapInLayout(Context context, View view, int widthDp, int heightDp) {
        LinearLayout linearLayout = new LinearLayout(context);
        // For example, 200 by 45 dp at densityDpi 320 gives a fixed 400 by 90 px container.
        if (widthDp != -2) {
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(widthDp, context), dpToPx(heightDp, context)));
        } else {
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        }
        linearLayout.addView(view);
        return linearLayout;
    }

    /**
     * Wraps the view in a clipping ScaleLayout at scale 1, then in the outer LinearLayout from
     * wrapInLayout. Clipping stops a widget drawn larger than its box from painting outside it.
     */
    public static LinearLayout wrapWithClipContainer(Context context, View view, int widthDp, int heightDp) {
        // The minimum size is applied only for a real width. With the -2 sentinel, the inner view
        // keeps its own measured size.
        if (widthDp != -2) {
            view.setMinimumWidth(dpToPx(widthDp, context));
            view.setMinimumHeight(dpToPx(heightDp, context));
        }
        ScaleLayout scaleLayout = new ScaleLayout(context);
        scaleLayout.scale = 1.0f;
        scaleLayout.setClipChildren(true);
        scaleLayout.setClipToPadding(true);
        // WRAP_CONTENT on both axes (-2, -2) lets the ScaleLayout size itself to the widget view.
        scaleLayout.addView(view, new ViewGroup.LayoutParams(-2, -2));
        return wrapInLayout(context, scaleLayout, widthDp, heightDp);
    }

    /**
     * Fills a missing colour in place on the item, using CoroutineUtils.getItemColor with the
     * application context. A null item is ignored.
     */
    public static void ensureItemColor(ViewItem viewItem) {
        if (viewItem == null) {
            return;
        }
        String color = viewItem.color;
        // A whitespace-only colour such as "  " counts as missing and is replaced, just as null or
        // "" is.
        if (color == null || color.trim().isEmpty()) {
            viewItem.color = CoroutineUtils.getItemColor(FileExplorerApp.getAppContext(), viewItem);
        }
    }

    /**
     * True only for a system widget whose provider declares a configuration activity. On API 28
     * and above, the provider must also set WIDGET_FEATURE_RECONFIGURABLE (bit 1 of
     * widgetFeatures). Below API 28, any configure activity is enough.
     */
    public static boolean hasWidgetConfigure(MainActivity mainActivity, ViewItem viewItem) {
        AppWidgetProviderInfo providerInfo;
        if (viewItem.isSystemWidget && (providerInfo = getWidgetProviderInfo(mainActivity, viewItem)) != null && providerInfo.configure != null) {
            return Build.VERSION.SDK_INT < 28 || (providerInfo.widgetFeatures & 1) != 0;
        }
        return false;
    }

    /**
     * Converts dp to px with the density factor densityDpi / 160, truncated toward zero. For
     * example, 65 dp at densityDpi 440 gives 2.75 × 65 = 178.75, returned as 178.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) ((context.getResources().getDisplayMetrics().densityDpi / 160.0f) * dp);
    }

    /**
     * Builds a new ViewItem from a stored entity, carrying over the database id as mID, both
     * coordinate pairs and the notiColor. The entity's notiCount maps to the item's noti_count.
     */
    public static ViewItem toViewItem(DesktopItemEntity desktopItemEntity) {
        ViewItem viewItem = new ViewItem();
        viewItem.mID = desktopItemEntity.id;
        viewItem.xL = desktopItemEntity.xL;
        viewItem.yL = desktopItemEntity.yL;
        viewItem.xP = desktopItemEntity.xP;
        viewItem.yP = desktopItemEntity.yP;
        viewItem.userId = desktopItemEntity.userId;
        viewItem.pkg = desktopItemEntity.pkg;
        viewItem.label = desktopItemEntity.label;
        viewItem.rename = desktopItemEntity.rename;
        viewItem.type = desktopItemEntity.type;
        viewItem.useMask = desktopItemEntity.useMask;
        viewItem.widgetId = desktopItemEntity.widgetId;
        viewItem.widgetWidthDp = desktopItemEntity.widgetWidthDp;
        viewItem.widgetHeightDp = desktopItemEntity.widgetHeightDp;
        viewItem.parentFolder = desktopItemEntity.parentFolder;
        viewItem.useTheme = desktopItemEntity.useTheme;
        viewItem.themePackage = desktopItemEntity.themePackage;
        viewItem.themeResIdName = desktopItemEntity.themeResIdName;
        viewItem.url = desktopItemEntity.url;
        viewItem.resIdName = desktopItemEntity.resIdName;
        viewItem.time = desktopItemEntity.time;
        viewItem.infoName = desktopItemEntity.infoName;
        viewItem.noti_count = desktopItemEntity.notiCount;
        viewItem.folderIconIndex = desktopItemEntity.folderIconIndex;
        viewItem.isHidden = desktopItemEntity.isHidden;
        viewItem.isLocked = desktopItemEntity.isLocked;
        viewItem.isSystemWidget = desktopItemEntity.isSystemWidget;
        viewItem.notiColor = desktopItemEntity.notiColor;
        viewItem.isCurrentUser = desktopItemEntity.isCurrentUser;
        viewItem.tintColor = desktopItemEntity.tintColor;
        viewItem.color = desktopItemEntity.color;
        viewItem.spanX = desktopItemEntity.spanX;
        viewItem.spanY = desktopItemEntity.spanY;
        viewItem.colorPos = desktopItemEntity.colorPos;
        viewItem.pageNo = desktopItemEntity.pageNo;
        viewItem.isResizeEnabled = desktopItemEntity.isResizeEnabled;
        return viewItem;
    }

    /**
     * Renders a drawable into a square ARGB_4444 bitmap whose side follows the "grid_size_v3"
     * preference. A null drawable returns null.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        Bitmap bitmap;
        if (drawable == null) {
            return null;
        }
        int gridSize = LauncherUtils.getPrefs(context).getInt("grid_size_v3", 2);
        // A grid size of 0 maps to 58 dp, 1 to 55 dp, and any other value (including the default
        // 2) to 50 dp. At densityDpi 320, the default gives a 100 by 100 px bitmap.
        int sizePx = dpToPx(gridSize != 0 ? gridSize != 1 ? 50 : 55 : 58, context);
        // A drawable with no intrinsic size, such as one reporting -1, is drawn into a 1 by 1
        // bitmap instead of the full icon size.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        } else {
            bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(bitmap);
        // This permanently changes the drawable's bounds, so a drawable shared with other views
        // will be laid out at the bitmap size afterwards.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Loads a drawable resource from another installed package's resources, without applying a
     * theme. It returns null for resId 0, for a package that cannot be resolved, or for a resource
     * that fails to load; each failure is logged.
     */
    public static Drawable loadPackageDrawable(Context context, String packageName, int resId) {
        if (resId == 0) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // This throws for a package that is not installed, which lands in the outer catch.
            Resources resourcesForApplication = packageManager.getResourcesForApplication(packageName);
            try {
                return resourcesForApplication.getDrawable(resId, null);
            } catch (Exception e) {
                ErrorLog.log("Utils", e);
                return null;
            }
        } catch (Exception e) {
            ErrorLog.log("Utils", e);
            return null;
        }
    }

    /**
     * Queues a TaskRunnable3 on the shared single-thread executor, so tasks submitted here never
     * run concurrently with each other.
     */
    public static void submitTask(int taskId, LauncherCallback callback, Activity mainActivity, String argument) {
        TaskRunnable3 task = new TaskRunnable3(taskId, callback, mainActivity, argument);
        executor.submit(task);
    }

    /**
     * Builds the view for a desktop widget item. Built-in widgets are chosen by widgetId and
     * wrapped at fixed or wrap-content sizes. System widgets are hosted through MainActivity's
     * AppWidgetHost. The result can be null in one case: when the system cannot report the
     * widget's info.
     */
    public static LinearLayout createWidgetView(Context context, ViewItem viewItem) {
        if (!viewItem.isSystemWidget) {
            int widgetId = viewItem.widgetId;
            // Any non-system widget with an id at or above this threshold is treated as
            // URL-configured: its settings are parsed from the item's url, and it is sized from
            // the item's stored dp size.
            if (widgetId >= 1900000000) {
                String url = viewItem.url;
                final UrlWidgetView urlWidgetView = new UrlWidgetView(context);
                urlWidgetView.setInstance(WidgetInstanceParser.parse(url));
                // The tap guard is attached only when the context is MainActivity. From any other
                // context, the widget is built without it.
                if (context instanceof MainActivity) {
                    urlWidgetView.setTapGuard(new ActivityTapGuard((MainActivity) context, (byte)3));
                }
                return wrapInLayout(context, urlWidgetView, viewItem.widgetWidthDp, viewItem.widgetHeightDp);
            }
            if (widgetId == 10001) {
                final DesktopWidget10001 widget = new DesktopWidget10001(context);
                return wrapWithClipContainer(context, widget.rootView, 200, 65);
            }
            if (widgetId == 10003) {
                final StorageWidget widget = new StorageWidget(context);
                return wrapWithClipContainer(context, widget.root, 200, 65);
            }
            if (widgetId == 10002) {
                final DesktopWidget10002 widget = new DesktopWidget10002(context);
                return wrapWithClipContainer(context, widget.rootView, 200, 65);
            }
            if (widgetId == 100011) {
                final DesktopWidget100011 widget = new DesktopWidget100011(context);
                return wrapWithClipContainer(context, widget.rootView, -2, -2);
            }
            if (widgetId == 100013) {
                final DesktopWidget100013 widget = new DesktopWidget100013(context);
                return wrapWithClipContainer(context, widget.rootView, -2, -2);
            }
            if (widgetId == 100014) {
                // These three widgets cast the context to Activity, so calling with a non-Activity
                // context throws ClassCastException.
                final DesktopWidget100014 widget = new DesktopWidget100014((Activity) context);
                return wrapWithClipContainer(context, widget.rootView, -2, -2);
            }
            if (widgetId == 100015) {
                final DesktopWidget100015 widget = new DesktopWidget100015((Activity) context);
                return wrapWithClipContainer(context, widget.rootView, -2, -2);
            }
            if (widgetId == 100016) {
                final DesktopWidget100016 widget = new DesktopWidget100016((Activity) context);
                return wrapWithClipContainer(context, widget.rootView, -2, -2);
            }
            if (widgetId == 10005) {
                final DesktopWidget10005 widget = new DesktopWidget10005(context);
                return wrapWithClipContainer(context, widget.rootView, 200, 65);
            }
            if (widgetId == 10010) {
                final DesktopWidget10010 widget = new DesktopWidget10010(context);
                return wrapWithClipContainer(context, widget.rootView, -2, -2);
            }
            if (widgetId == 10006) {
                final DesktopWidget10006 widget = new DesktopWidget10006(context);
                return wrapInLayout(context, widget.rootView, 200, 45);
            }
            if (widgetId == 10007) {
                // If MainActivity already holds a widget10007 instance, its view is reused rather
                // than a new widget being built. This casts the context to MainActivity.
                DesktopWidget10007 cachedWidget = ((MainActivity) context).widget10007;
                if (cachedWidget == null) {
                    final DesktopWidget10007 widget = new DesktopWidget10007(context);
                    return wrapWithClipContainer(context, widget.rootView, -2, -2);
                }
                View view = cachedWidget.rootView;
                // Reuse the cached view: detach it from its old parent and reset its scale
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                return wrapWithClipContainer(context, view, -2, -2);
            }
            if (widgetId == 100018) {
                // Same reuse path as widget 10007, but for the cached widget100018. A view still
                // attached to an old parent must be detached before it can be added again, or
                // addView throws IllegalStateException.
                DesktopWidget100018 cachedWidget = ((MainActivity) context).widget100018;
                if (cachedWidget == null) {
                    final DesktopWidget100018 widget = new DesktopWidget100018(context);
                    return wrapWithClipContainer(context, widget.rootView, -2, -2);
                }
                View view = cachedWidget.rootView;
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                return wrapWithClipContainer(context, view, -2, -2);
            }
            if (widgetId == 10008) {
                final DesktopWidget10008 widget = new DesktopWidget10008(context);
                return wrapWithClipContainer(context, widget.rootView, -2, -2);
            }
            if (widgetId == 10009) {
                final DesktopWidget10009 widget = new DesktopWidget10009(context);
                return wrapWithClipContainer(context, widget.rootView, -2, -2);
            }
            if (widgetId == 100012) {
                final DesktopWidget100012 widget = new DesktopWidget100012(context, false, viewItem.pageNo);
                // The size for this id comes from MainActivity's per-id lookup instead of a
                // literal or the item's stored size.
                return wrapWithClipContainer(context, (View) widget.rootView, MainActivity.getWidgetWidthDp(widgetId), MainActivity.getWidgetHeightDp(widgetId));
            }
            if (widgetId == 100017) {
                final DesktopWidget100017 widget = new DesktopWidget100017(context, viewItem.pageNo);
                return wrapWithClipContainer(context, (View) widget.rootView, MainActivity.getWidgetWidthDp(widgetId), MainActivity.getWidgetHeightDp(widgetId));
            }
            if (widgetId == 10004) {
                final WeatherWidget widget = new WeatherWidget(context);
                return wrapWithClipContainer(context, widget.root, -2, -2);
            }
            // An unknown non-system id falls back to widget 10001 at 200 by 65 dp, so the method
            // still returns a view.
            final DesktopWidget10001 defaultWidget = new DesktopWidget10001(context);
            return wrapWithClipContainer(context, defaultWidget.rootView, 200, 65);
        }
        // System widgets get a container sized from the item's stored widgetWidthDp and
        // widgetHeightDp. The hosted view below fills it with MATCH_PARENT.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(viewItem.widgetWidthDp, context), dpToPx(viewItem.widgetHeightDp, context)));
        MainActivity mainActivity = (MainActivity) context;
        int widgetId = viewItem.widgetId;
        // The widget host is created lazily, so the first system widget built after a reset
        // triggers initialization here.
        if (mainActivity.appWidgetManager == null || mainActivity.appWidgetHost == null) {
            mainActivity.initAppWidgetHost();
        }
        AppWidgetProviderInfo providerInfo = null;
        try {
            providerInfo = mainActivity.appWidgetManager.getAppWidgetInfo(widgetId);
        } catch (RuntimeException e) {
            Log.e("MainActivity", "Failed to get widget info for widgetId " + widgetId + ". System may be dead or unresponsive: " + e.getMessage(), e);
            try {
                mainActivity.scheduleTask(new WidgetCleanupTask(widgetId));
            } catch (Exception e2) {
                Log.e("MainActivity", "Failed to schedule widget cleanup", e2);
            }
            return null;
        }
        // If the provider is gone (null info), the empty sized container is returned with no
        // content.
        if (providerInfo != null) {
            try {
                Context baseContext = mainActivity.getBaseContext();
                // The host must produce a LauncherWidgetHostView. If it does not, the
                // ClassCastException is caught below like any other creation failure.
                LauncherWidgetHostView hostView = (LauncherWidgetHostView) mainActivity.appWidgetHost.createView(baseContext, widgetId, providerInfo);
                hostView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                hostView.setOnTouchListener(new WidgetTouchListener());
                linearLayout.addView(hostView);
            } catch (Exception e) {
                // On any failure building the hosted view, a text view with the widget_error
                // string takes its place, so the slot still shows something and the error is
                // logged.
                TextView textView = new TextView(mainActivity);
                textView.setText(mainActivity.getString(R.string.widget_error));
                textView.setTextColor(-65536);
                textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                linearLayout.addView(textView);
                ErrorLog.log("MainActivity", e);
            }
        }
        return linearLayout;
    }

    /**
     * Returns the provider info for a system widget item. It returns null for a null argument, a
     * non-system item, an id of zero or less, or any exception from AppWidgetManager.
     */
    public static AppWidgetProviderInfo getWidgetProviderInfo(Context context, ViewItem viewItem) {
        if (context == null || viewItem == null || !viewItem.isSystemWidget || viewItem.widgetId <= 0) {
            return null;
        }
        try {
            return AppWidgetManager.getInstance(context).getAppWidgetInfo(viewItem.widgetId);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Decides whether an item's app still exists. For the current user, this is a
     * package-installed check. For another profile, the profile serial number is read from the
     * text after the last '/' in userId. Any exception is logged and treated as available.
     */
    public static boolean isItemAvailable(Context context, DesktopItemEntity desktopItemEntity) {
        if (desktopItemEntity.isCurrentUser) {
            return LauncherUtil.isPackageInstalled(context, desktopItemEntity.pkg);
        }
        try {
            UserManager userManager = (UserManager) context.getSystemService("user");
            LauncherApps launcherApps = (LauncherApps) context.getSystemService("launcherapps");
            String userId = desktopItemEntity.userId;
            // For example, a userId ending in "/10" gives serial 10. A null userId, one with no
            // '/', one ending in '/', or one whose suffix has non-digits leaves serial at -1.
            int slashIndex = userId == null ? -1 : userId.lastIndexOf(47);
            long serialNumber = -1;
            if (slashIndex >= 0 && slashIndex != userId.length() - 1) {
                String serialText = userId.substring(slashIndex + 1);
                if (TextUtils.isDigitsOnly(serialText)) {
                    serialNumber = Long.parseLong(serialText);
                }
            }
            // When a serial cannot be parsed or a system service is missing, the item is kept as
            // available rather than removed.
            if (userManager == null || launcherApps == null || serialNumber < 0) {
                return true;
            }
            // Only profiles other than the running user are compared against the serial. A paused
            // (quiet-mode) profile counts as available, because its apps cannot be listed while it
            // is paused.
            for (UserHandle userHandle : userManager.getUserProfiles()) {
                if (!android.os.Process.myUserHandle().equals(userHandle) && userManager.getSerialNumberForUser(userHandle) == serialNumber) {
                    return userManager.isQuietModeEnabled(userHandle) || !launcherApps.getActivityList(desktopItemEntity.pkg, userHandle).isEmpty();
                }
            }
            // No matching profile among the user's profiles. The item is available only if the
            // serial still maps to some user on the device.
            return userManager.getUserForSerialNumber(serialNumber) != null;
        } catch (Exception e) {
            ErrorLog.log("Utils", e);
            return true;
        }
    }

    /**
     * Decides whether a stored entity and a view item are the same desktop item. Type and
     * isCurrentUser must match. App icons with a package are matched by package and then by
     * launcher activity class; everything else, including app icons with an empty package, is
     * matched by label.
     */
    public static boolean isSameItem(Context context, DesktopItemEntity desktopItemEntity, ViewItem viewItem) {
        String type = desktopItemEntity.type;
        // A null entity type never matches, even when the item's type is also null.
        if (type == null || !type.equals(viewItem.type) || desktopItemEntity.isCurrentUser != viewItem.isCurrentUser) {
            return false;
        }
        if ("AppIcon".equals(viewItem.type)) {
            String pkg = viewItem.pkg;
            if (pkg != null && !pkg.isEmpty()) {
                if (!viewItem.pkg.equals(desktopItemEntity.pkg)) {
                    return false;
                }
                String itemInfoName = viewItem.infoName;
                if (itemInfoName == null) {
                    itemInfoName = "";
                }
                String entityInfoName = desktopItemEntity.infoName;
                if (entityInfoName == null) {
                    entityInfoName = "";
                }
                // A missing infoName on either side is filled with the package's launch activity
                // class. If the entity has "" and the launch activity is "a.Main" while the item
                // has "a.Main", they match.
                if (itemInfoName.isEmpty() || entityInfoName.isEmpty()) {
                    String packageName = viewItem.pkg;
                    String className = "";
                    try {
                        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
                        if (launchIntentForPackage != null && launchIntentForPackage.getComponent() != null) {
                            className = launchIntentForPackage.getComponent().getClassName();
                        }
                    } catch (RuntimeException unused) {
                    }
                    if (itemInfoName.isEmpty()) {
                        itemInfoName = className;
                    }
                    if (entityInfoName.isEmpty()) {
                        entityInfoName = className;
                    }
                    // If the launch class is also unknown, the package match alone is accepted as
                    // the same item.
                    if (itemInfoName.isEmpty() || entityInfoName.isEmpty()) {
                        return true;
                    }
                }
                return itemInfoName.equals(entityInfoName);
            }
        }
        // A null entity label never matches, even against a null item label.
        String label = desktopItemEntity.label;
        return label != null && label.equals(viewItem.label);
    }

    /**
     * Applies a locked state to every entity returned by AppCheckQuery for the given name and
     * match flag. When unlocking, a copy inside the "Locked Apps" folder is deleted instead of
     * updated. Every other match gets isLocked set and saved.
     */
    public static void setLockedState(String name, boolean matchFlag, boolean locked) {
        List entities = (List) ((AppDatabase_Impl) FileExplorerApp.getInstance().getViewItemRepository().first).performBlocking(true, false, new AppCheckQuery(name, matchFlag, (byte)10));
        if (entities == null || entities.isEmpty()) {
            return;
        }
        int lockedFolderIndex = -1;
        for (int i = 0; i < entities.size(); i++) {
            // If several matches sit in "Locked Apps", only the last index is kept, so only that
            // one is deleted. The others are skipped entirely and left unchanged.
            if (((DesktopItemEntity) entities.get(i)).parentFolder.equals("Locked Apps") && !locked) {
                lockedFolderIndex = i;
            } else {
                ((DesktopItemEntity) entities.get(i)).isLocked = locked;
                try {
                    FileExplorerApp.getInstance().getViewItemRepository().updateEntity((DesktopItemEntity) entities.get(i));
                } catch (Exception e) {
                    ErrorLog.log("Utils", e);
                }
            }
        }
        // The delete runs after the loop, so removing it cannot shift indexes during iteration.
        if (lockedFolderIndex != -1) {
            try {
                FileExplorerApp.getInstance().getViewItemRepository().deleteItemOne((DesktopItemEntity) entities.get(lockedFolderIndex));
            } catch (Exception e) {
                ErrorLog.log("Utils", e);
            }
        }
        toViewItem((DesktopItemEntity) entities.get(0));
    }

    /**
     * Forces a page to rebuild. It refreshes the pager, passes the page index to the portrait and
     * landscape first-time setters, clears the page's views, and calls runWhenReady on the page
     * with a null argument. The context must be MainActivity; the mode argument is not read.
     */
    public static void refreshPage(Context context, int page, int mode) {
        MainActivity mainActivity = (MainActivity) context;
        DesktopPagerAdapter pagerAdapter = mainActivity.pagerAdapter;
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        LauncherUtils.setPortFirstTime(context, String.valueOf(page));
        LauncherUtils.setLandFirstTime(context, String.valueOf(page));
        HomeScreenView homeScreenView = mainActivity.getHomeScreenView(page);
        if (homeScreenView != null) {
            homeScreenView.removeAllViews();
            homeScreenView.runWhenReady(null);
        }
    }

    /**
     * Posts to the activity's UI thread. With a null activity, the runnable is silently dropped.
     */
    public static void runOnUiThread(Activity mainActivity, Runnable runnable) {
        if (mainActivity != null) {
            mainActivity.runOnUiThread(runnable);
        }
    }

    /**
     * Builds a new entity for inserting an item into the given folder. The entity's coordinates
     * are all -1 and its parentFolder comes from the argument, not from the item.
     */
    public static DesktopItemEntity toEntity(String parentFolder, ViewItem viewItem) {
        ensureItemColor(viewItem);
        // This changes the caller's item: its span becomes 1 by 1 and a blank colour is filled in
        // before copying.
        viewItem.spanX = 1;
        viewItem.spanY = 1;
        DesktopItemEntity desktopItemEntity = new DesktopItemEntity();
        desktopItemEntity.xL = -1;
        desktopItemEntity.yL = -1;
        desktopItemEntity.xP = -1;
        desktopItemEntity.yP = -1;
        desktopItemEntity.pkg = viewItem.pkg;
        desktopItemEntity.label = viewItem.label;
        desktopItemEntity.rename = viewItem.rename;
        desktopItemEntity.type = viewItem.type;
        desktopItemEntity.userId = viewItem.userId;
        desktopItemEntity.useMask = viewItem.useMask;
        desktopItemEntity.widgetId = viewItem.widgetId;
        desktopItemEntity.widgetWidthDp = viewItem.widgetWidthDp;
        desktopItemEntity.widgetHeightDp = viewItem.widgetHeightDp;
        desktopItemEntity.parentFolder = parentFolder;
        desktopItemEntity.useTheme = viewItem.useTheme;
        desktopItemEntity.themePackage = viewItem.themePackage;
        desktopItemEntity.themeResIdName = viewItem.themeResIdName;
        desktopItemEntity.url = viewItem.url;
        desktopItemEntity.resIdName = viewItem.resIdName;
        desktopItemEntity.time = viewItem.time;
        desktopItemEntity.infoName = viewItem.infoName;
        desktopItemEntity.notiCount = viewItem.noti_count;
        desktopItemEntity.folderIconIndex = viewItem.folderIconIndex;
        desktopItemEntity.isHidden = viewItem.isHidden;
        desktopItemEntity.isLocked = viewItem.isLocked;
        desktopItemEntity.isSystemWidget = viewItem.isSystemWidget;
        desktopItemEntity.isCurrentUser = viewItem.isCurrentUser;
        desktopItemEntity.tintColor = viewItem.tintColor;
        desktopItemEntity.color = viewItem.color;
        desktopItemEntity.colorPos = viewItem.colorPos;
        desktopItemEntity.pageNo = viewItem.pageNo;
        desktopItemEntity.isResizeEnabled = viewItem.isResizeEnabled;
        return desktopItemEntity;
    }

    /**
     * Updates matching entities in two passes. First, every page from 0 to pageCount - 1 is
     * updated by key and type through updateEntriesForPages. Then entities found by LabelQuery for
     * the given name are updated, if their type equals the given type. Each failed update is
     * logged and skipped.
     */
    public static void updateItemsByType(int pageCount, String value, String optionalValue, String name, String key, String type) {
        updateEntriesForPages(value, optionalValue, key, type, pageCount);
        List list = (List) ((AppDatabase_Impl) FileExplorerApp.getInstance().getViewItemRepository().first).performBlocking(true, false, new LabelQuery(name, (byte)1));
        // Whether optionalValue was given is passed to ItemUpdateQuery both as the flag and as its
        // negation.
        boolean hasOptionalValue = optionalValue != null;
        for (int i = 0; i < list.size(); i++) {
            // type must not be null, or this call throws NullPointerException.
            if (type.equals(((DesktopItemEntity) list.get(i)).type)) {
                try {
                    ViewItemRepository repository = FileExplorerApp.getInstance().getViewItemRepository();
                    ((AppDatabase_Impl) repository.first).performBlocking(false, true, new ItemUpdateQuery(value, optionalValue, hasOptionalValue, !hasOptionalValue, ((DesktopItemEntity) list.get(i)).id));
                } catch (Exception e) {
                    ErrorLog.log("Utils", e);
                }
            }
        }
    }

    /**
     * Copies an item's editable fields onto an existing entity and saves it. colour, tintColor,
     * colorPos and the coordinates are not copied and keep their stored values.
     */
    public static void updateEntity(DesktopItemEntity desktopItemEntity, ViewItem viewItem) {
        desktopItemEntity.userId = viewItem.userId;
        desktopItemEntity.pkg = viewItem.pkg;
        desktopItemEntity.label = viewItem.label;
        desktopItemEntity.rename = viewItem.rename;
        desktopItemEntity.type = viewItem.type;
        desktopItemEntity.useMask = viewItem.useMask;
        desktopItemEntity.widgetId = viewItem.widgetId;
        desktopItemEntity.widgetWidthDp = viewItem.widgetWidthDp;
        desktopItemEntity.widgetHeightDp = viewItem.widgetHeightDp;
        desktopItemEntity.parentFolder = viewItem.parentFolder;
        desktopItemEntity.useTheme = viewItem.useTheme;
        desktopItemEntity.themePackage = viewItem.themePackage;
        desktopItemEntity.themeResIdName = viewItem.themeResIdName;
        desktopItemEntity.url = viewItem.url;
        desktopItemEntity.resIdName = viewItem.resIdName;
        desktopItemEntity.time = viewItem.time;
        desktopItemEntity.infoName = viewItem.infoName;
        desktopItemEntity.notiCount = viewItem.noti_count;
        desktopItemEntity.folderIconIndex = viewItem.folderIconIndex;
        desktopItemEntity.isHidden = viewItem.isHidden;
        desktopItemEntity.isLocked = viewItem.isLocked;
        desktopItemEntity.isSystemWidget = viewItem.isSystemWidget;
        desktopItemEntity.isCurrentUser = viewItem.isCurrentUser;
        desktopItemEntity.spanX = viewItem.spanX;
        desktopItemEntity.spanY = viewItem.spanY;
        desktopItemEntity.pageNo = viewItem.pageNo;
        desktopItemEntity.isResizeEnabled = viewItem.isResizeEnabled;
        // A failed save is logged rather than thrown, so callers get no signal that the update did
        // not persist.
        try {
            FileExplorerApp.getInstance().getViewItemRepository().updateEntity(desktopItemEntity);
        } catch (Exception e) {
            ErrorLog.log("Utils", e);
        }
    }

    /**
     * Applies one theme to every entity returned by DbOpTask and turns useTheme on for each. An
     * empty result does nothing.
     */
    public static void setThemeForItems(String themePackage, String themeResIdName) {
        List list = (List) ((AppDatabase_Impl) FileExplorerApp.getInstance().getViewItemRepository().first).performBlocking(true, false, new DbOpTask((byte)23));
        if (list.isEmpty()) {
            return;
        }
        // Each entity is changed and saved in turn, so a failure midway leaves earlier entities
        // themed and later ones unchanged.
        for (int i = 0; i < list.size(); i++) {
            ((DesktopItemEntity) list.get(i)).themePackage = themePackage;
            ((DesktopItemEntity) list.get(i)).themeResIdName = themeResIdName;
            ((DesktopItemEntity) list.get(i)).useTheme = true;
            try {
                FileExplorerApp.getInstance().getViewItemRepository().updateEntity((DesktopItemEntity) list.get(i));
            } catch (Exception e) {
                ErrorLog.log("Utils", e);
            }
        }
    }

    /**
     * For each page from 0 to pageCount - 1, loads the entities matching key and type on that
     * page, then runs ItemUpdateQuery on each by id. With pageCount 0, nothing runs. Each failed
     * update is logged and the rest continue.
     */
    public static void updateEntriesForPages(String value, String optionalValue, String key, String type, int pageCount) {
        for (int page = 0; page < pageCount; page++) {
            List list = (List) ((AppDatabase_Impl) FileExplorerApp.getInstance().getViewItemRepository().first).performBlocking(true, false, new DbQueryTask(key, type, page, (byte)4));
            for (int i = 0; i < list.size(); i++) {
                boolean hasOptionalValue = optionalValue != null;
                try {
                    ViewItemRepository repository = FileExplorerApp.getInstance().getViewItemRepository();
                    ((AppDatabase_Impl) repository.first).performBlocking(false, true, new ItemUpdateQuery(value, optionalValue, hasOptionalValue, !hasOptionalValue, ((DesktopItemEntity) list.get(i)).id));
                } catch (Exception e) {
                    ErrorLog.log("Utils", e);
                }
            }
        }
    }

    /**
     * Sets MainActivity's page count to one less than the count given. For example, a count of 4
     * stores 3 and sets the offscreen limit to 3. A non-MainActivity context does nothing.
     */
    public static void setPageCount(Context context, int count) {
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            // A finishing or destroyed activity, or one without a pager yet, is left untouched, so
            // the adapter is never refreshed on a dead view tree.
            if (activity.isFinishing() || activity.isDestroyed() || activity.viewPager == null) {
                return;
            }
            // prepareForPageCountChange runs before pageCount is changed and the adapter is
            // refreshed.
            activity.prepareForPageCountChange();
            int newPageCount = count - 1;
            activity.pageCount = newPageCount;
            DesktopPagerAdapter pagerAdapter = activity.pagerAdapter;
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
            activity.viewPager.setOffscreenPageLimit(newPageCount);
        }
    }

}
