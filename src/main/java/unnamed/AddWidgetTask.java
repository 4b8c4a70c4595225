/*
 * Adds one app widget to the launcher's current home page in two stages, chosen by the constructor
 * used. Mode 1 takes a widget id and a dp offset. It asks the home repository whether that widget
 * already sits in the "Widgets" folder of the visible page, and then either reports back through
 * the callback or hands a mode 0 task to mainActivity.runOnUi. Mode 0 builds a ViewItem with
 * portrait and landscape coordinates and works out a size for system widgets. It then places the
 * item at a drop point or a free spot and starts a new thread running AddItemsTask with that
 * single item.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.core.util.Pair;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

public final class AddWidgetTask implements Runnable {
    /**
     * 1 marks the duplicate check built by the first constructor and 0 marks the placement built
     * by the second; run switches on it.
     */
    public final byte mode;
    public final MainActivity activity;
    /**
     * The meaning of firstValue and secondValue depends on the mode. In mode 1, firstValue is the
     * widget id and secondValue is the dp offset; mode 0 reads them the other way round. That is
     * why the mode 1 branch passes offsetDp before widgetId when it creates the mode 0 task.
     */
    public final int firstValue;
    public final int secondValue;
    public final boolean isSystemWidget;
    public final WidgetAddCallback callback;

    public AddWidgetTask(MainActivity activity, boolean isSystemWidget, int firstValue, WidgetAddCallback callback, int secondValue) {
        this.mode = 1;
        this.activity = activity;
        this.isSystemWidget = isSystemWidget;
        this.firstValue = firstValue;
        this.callback = callback;
        this.secondValue = secondValue;
    }

    public AddWidgetTask(MainActivity activity, int firstValue, int secondValue, boolean isSystemWidget, WidgetAddCallback callback) {
        this.mode = 0;
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.isSystemWidget = isSystemWidget;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ArrayList arrayList = new ArrayList();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                MainActivity mainActivity = this.activity;
                HomeScreenView page = mainActivity.getHomeScreenView(mainActivity.viewPager.getCurrentItem());
                mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int heightPixels = displayMetrics.heightPixels;
                int widthPixels = displayMetrics.widthPixels;
                int widgetId = this.secondValue;
                int defaultWidthDp = MainActivity.getWidgetWidthDp(widgetId);
                ViewItem viewItem = new ViewItem();
                int orientation = mainActivity.getResources().getConfiguration().orientation;
                int offsetDp = this.firstValue;
                boolean isSystemWidget = this.isSystemWidget;
                if (!isSystemWidget) {
                    // Android's Configuration reports 1 for portrait. Each branch fills both the
                    // portrait (xP, yP) and the landscape (xL, yL) coordinates, pushing the widget
                    // to the right edge. In portrait, a 1080 x 2340 screen and a widget 400 px
                    // wide give xP = 680 and xL = 1940; in landscape the two screen sides swap
                    // roles.
                    if (orientation == 1) {
                        viewItem.xP = widthPixels - LauncherUtils2.dpToPx(defaultWidthDp, mainActivity);
                        viewItem.yP = LauncherUtils2.dpToPx(offsetDp, mainActivity);
                        viewItem.xL = heightPixels - LauncherUtils2.dpToPx(defaultWidthDp, mainActivity);
                        viewItem.yL = LauncherUtils2.dpToPx(offsetDp, mainActivity);
                    } else {
                        viewItem.xP = heightPixels - LauncherUtils2.dpToPx(defaultWidthDp, mainActivity);
                        viewItem.yP = LauncherUtils2.dpToPx(offsetDp, mainActivity);
                        viewItem.xL = widthPixels - LauncherUtils2.dpToPx(defaultWidthDp, mainActivity);
                        viewItem.yL = LauncherUtils2.dpToPx(offsetDp, mainActivity);
                    }
                    viewItem.type = "AppWidget";
                    viewItem.pageNo = mainActivity.viewPager.getCurrentItem();
                    viewItem.parentFolder = "Widgets";
                    viewItem.isSystemWidget = false;
                    viewItem.widgetId = widgetId;
                } else {
                    // These are the same default coordinates as the non-system branch; this branch
                    // differs only in the isSystemWidget flag and in reading a size from the
                    // provider info.
                    if (orientation == 1) {
                        viewItem.xP = widthPixels - LauncherUtils2.dpToPx(defaultWidthDp, mainActivity);
                        viewItem.yP = LauncherUtils2.dpToPx(offsetDp, mainActivity);
                        viewItem.xL = heightPixels - LauncherUtils2.dpToPx(defaultWidthDp, mainActivity);
                        viewItem.yL = LauncherUtils2.dpToPx(offsetDp, mainActivity);
                    } else {
                        viewItem.xP = heightPixels - LauncherUtils2.dpToPx(defaultWidthDp, mainActivity);
                        viewItem.yP = LauncherUtils2.dpToPx(offsetDp, mainActivity);
                        viewItem.xL = widthPixels - LauncherUtils2.dpToPx(defaultWidthDp, mainActivity);
                        viewItem.yL = LauncherUtils2.dpToPx(offsetDp, mainActivity);
                    }
                    viewItem.type = "AppWidget";
                    viewItem.pageNo = mainActivity.viewPager.getCurrentItem();
                    viewItem.parentFolder = "Widgets";
                    viewItem.isSystemWidget = true;
                    AppWidgetManager appWidgetManager = mainActivity.appWidgetManager;
                    // With no AppWidgetManager, the width and height fields keep the ViewItem's
                    // initial values.
                    if (appWidgetManager != null) {
                        try {
                            AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(widgetId);
                            if (appWidgetInfo != null) {
                                // AppWidgetProviderInfo gives minWidth and minHeight in pixels, so
                                // they are converted to dp and raised to at least 150: a 110 dp
                                // minimum becomes 150, and a 250 dp one stays 250.
                                int minWidthDp = (int) LauncherUtil.pxToDp(appWidgetInfo.minWidth, mainActivity.activityContext);
                                int minHeightDp = (int) LauncherUtil.pxToDp(appWidgetInfo.minHeight, mainActivity.activityContext);
                                viewItem.widgetWidthDp = Math.max(minWidthDp, 150);
                                viewItem.widgetHeightDp = Math.max(minHeightDp, 150);

                                MainActivity context = mainActivity.activityContext;
                                // When a provider class is found, its span pair drives the size
                                // instead. With no class, spans stays null and the clamped
                                // minimums above are kept.
                                Class providerClass = WidgetSizes.getProviderClass(context, widgetId);
                                int[] spans;
                                if (providerClass == null) {
                                    spans = null;
                                } else {
                                    // Widgets without a known span default to 2 x 2 cells
                                    Integer defaultSpan = 2;
                                    Pair span = WidgetSizes.spans.get(providerClass);
                                    if (span == null) {
                                        span = new Pair(defaultSpan, defaultSpan);
                                    }
                                    spans = new int[]{((Number) span.first).intValue(), ((Number) span.second).intValue()};
                                }
                                HomeScreenView homeView;
                                int[] size;
                                // cellsToPixels needs both the spans and the page; if either is
                                // missing, size stays null and the width and height set above are
                                // not overwritten.
                                if (spans != null && (homeView = page) != null) {
                                    size = homeView.cellsToPixels(spans[0], spans[1]);
                                } else {
                                    size = null;
                                }
                                if (size != null) {
                                    viewItem.widgetWidthDp = size[0];
                                    viewItem.widgetHeightDp = size[1];
                                }
                            } else {
                                viewItem.widgetWidthDp = 150;
                                viewItem.widgetHeightDp = 150;
                            }
                        } catch (RuntimeException e) {
                            // A RuntimeException from the lookup is logged and replaced by the
                            // same 150 x 150 size used when the info is null, so the add still
                            // goes ahead.
                            Log.e("MainActivity", "Failed to get widget info in addWidgetViews for widgetId " + MainActivity.currentWidgetId + ": " + e.getMessage(), e);
                            viewItem.widgetWidthDp = 150;
                            viewItem.widgetHeightDp = 150;
                        }
                    }
                    viewItem.widgetId = widgetId;
                }
                // Without a pending drop point, findFreePosition is asked for room using dp sizes:
                // the provider-derived ones for system widgets, otherwise the MainActivity lookups
                // by widget id. A found position is used for both orientations. If none is found,
                // only X moves, to the right edge of the narrower screen side, and Y keeps its
                // offset. With 1080 x 2340 and a 400 px widget that gives X = 680; a widget wider
                // than the screen is held at 0.
                if (mainActivity.dropPoint == null && page != null) {
                    int widgetWidthDp = isSystemWidget ? viewItem.widgetWidthDp : defaultWidthDp;
                    int widgetHeightDp = isSystemWidget ? viewItem.widgetHeightDp : MainActivity.getWidgetHeightDp(widgetId);
                    int[] position = page.findFreePosition(widgetWidthDp, widgetHeightDp);
                    if (position != null) {
                        viewItem.xP = position[0];
                        viewItem.yP = position[1];
                        viewItem.xL = position[0];
                        viewItem.yL = position[1];
                    } else {
                        int fallbackX = Math.max(0, Math.min(widthPixels, heightPixels) - LauncherUtils2.dpToPx(widgetWidthDp, mainActivity));
                        viewItem.xP = fallbackX;
                        viewItem.xL = fallbackX;
                    }
                }
                // A drop point takes priority: the widget is centred on it relative to the home
                // screen's on-screen location, then kept inside the home screen. For example, a
                // drop at (600, 900) with the view at (0, 100) and a 400 x 200 px widget gives
                // left 400 and top 700. In a 1080 px wide view, left stays min(400, 680) = 400;
                // negative results become 0. If homeScreenView is null, this block is skipped and
                // dropPoint is not cleared.
                if (mainActivity.dropPoint != null && mainActivity.homeScreenView != null) {
                    // Center the widget on the drop point, clamped to the home screen
                    View homeView = mainActivity.homeScreenView;
                    int[] location = new int[2];
                    homeView.getLocationOnScreen(location);
                    int widthPx = LauncherUtils2.dpToPx(isSystemWidget ? (float) viewItem.widgetWidthDp : defaultWidthDp, mainActivity.activityContext);
                    int heightPx = LauncherUtils2.dpToPx(isSystemWidget ? viewItem.widgetHeightDp : MainActivity.getWidgetHeightDp(widgetId), mainActivity.activityContext);
                    Point dropPoint = mainActivity.dropPoint;
                    int left = (dropPoint.x - location[0]) - (widthPx / 2);
                    int top = (dropPoint.y - location[1]) - (heightPx / 2);
                    View widthView = mainActivity.homeScreenView;
                    // A view that has not been laid out reports a width of 0, so the display size
                    // is used instead; the same holds for the height.
                    int availableWidth = widthView != null && widthView.getWidth() > 0 ? mainActivity.homeScreenView.getWidth() : widthPixels;
                    View heightView = mainActivity.homeScreenView;
                    int availableHeight = heightView != null && heightView.getHeight() > 0 ? mainActivity.homeScreenView.getHeight() : heightPixels;
                    int min = Math.min(left, availableWidth - widthPx);
                    int min2 = Math.min(top, availableHeight - heightPx);
                    int clampedX = min < 0 ? 0 : min;
                    int clampedY = min2 < 0 ? 0 : min2;
                    viewItem.xP = clampedX;
                    viewItem.yP = clampedY;
                    viewItem.xL = clampedX;
                    viewItem.yL = clampedY;
                    // Clearing the drop point stops the next added widget from being placed at the
                    // same spot.
                    mainActivity.dropPoint = null;
                }
                arrayList.add(viewItem);
                MainActivity context2 = mainActivity.activityContext;
                // The caller's callback is wrapped in a CallbackAdapter, and AddItemsTask stores
                // the one-item list on a new thread instead of the caller's thread.
                CallbackAdapter createSafeAddItemsCallback = new CallbackAdapter(this.callback, (byte) 15);
                new Thread(new AddItemsTask((byte) 16, arrayList, context2, createSafeAddItemsCallback, false)).start();
                return;
            }
            default: {
                MainActivity mainActivity2 = this.activity;
                boolean isSystemWidget = this.isSystemWidget;
                int widgetId = this.firstValue;
                WidgetAddCallback callback = this.callback;
                int offsetDp = this.secondValue;
                try {
                    int currentItem = mainActivity2.viewPager.getCurrentItem();
                    // The lookup matches widget id, visible page, the "Widgets" folder and the
                    // system flag, so the same widget on another page does not count as a
                    // duplicate.
                    if (FileExplorerApp.getInstance().getHomeRepository().findItem(widgetId, currentItem, "Widgets", isSystemWidget) != null) {
                        Log.d("MainActivity", "Widget already exists: widgetId=" + widgetId + ", pageNo=" + currentItem);
                        if (callback != null) {
                            // A duplicate ends here: the callback, when given, is run through
                            // runOnUi with code 1, and no item is added.
                            mainActivity2.runOnUi(new CallbackRunnable(callback, (byte) 1));
                        }
                    } else {
                        mainActivity2.runOnUi(new AddWidgetTask(mainActivity2, offsetDp, widgetId, isSystemWidget, callback));
                    }
                } catch (Exception e2) {
                    // Any exception from the check is logged and reported with code 2, and no add
                    // is attempted.
                    Log.e("MainActivity", "Error checking for duplicate widgets", e2);
                    if (callback != null) {
                        mainActivity2.runOnUi(new CallbackRunnable(callback, (byte) 2));
                    }
                }
                return;
            }
        }
    }
}
