package com.calroro.w10launcher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.TileItem;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class DesktopWidgetsTest {

    /** Desktop menu › Widgets: the clock and the weather widget, and an app's widget bound through the bind screen, show on the page at once. */
    @Test
    public void widgetsFromThePickerShowAtOnce() throws Exception {
        FileExplorerApp.database = null;
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo info = SampleApps.installWidget(context, "com.example.stocks", "Stocks", "com.example.stocks.StocksWidget");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        HomeScreenView page = home.pagerAdapter.getPage(0);

        add(page, 1, null);
        add(page, 3, null);
        add(page, 1, "Stocks");
        int id = grantBind(home, info);

        StringBuilder shown = new StringBuilder();
        for (Map.Entry<TileItem, View> widget : page.widgetHost.viewsByWidget.entrySet()) {
            assertTrue(widget.getValue().getParent() == page);
            shown.append(widget.getKey().widgetId == id ? "app" : widget.getKey().widgetId).append(' ');
        }
        assertEquals(3, page.widgetHost.viewsByWidget.size());
        assertTrue(shown.toString(), shown.toString().contains("10001 ") && shown.toString().contains("10004 ") && shown.toString().contains("app "));
    }

    /** Clock, weather and (pro) battery from the picker are laid out at their natural size, on the page and after a restart. */
    @Test
    public void builtInWidgetsTakeTheirNaturalSize() throws Exception {
        FileExplorerApp.database = null;
        MainActivity.isProVersion = true;
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            SampleApps.settle();
            add(home.pagerAdapter.getPage(0), 1, null);
            add(home.pagerAdapter.getPage(0), 3, null);
            add(home.pagerAdapter.getPage(0), 1, "Battery");
            assertEquals("10001 10002 10004 ", sizes(home.pagerAdapter.getPage(0)));
            home.finish();
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            SampleApps.settle();
            assertEquals("10001 10002 10004 ", sizes(again.pagerAdapter.getPage(0)));
        } finally {
            MainActivity.isProVersion = false;
        }
    }

    /** Clock, (pro) battery and storage from the picker, then two app widgets granted on the bind screen, stand on cells of their own, also after a restart. */
    @Test
    public void widgetsAddedOneAfterAnotherStandApart() throws Exception {
        FileExplorerApp.database = null;
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo stocks = SampleApps.installWidget(context, "com.example.stocks", "Stocks", "com.example.stocks.StocksWidget");
        AppWidgetProviderInfo news = SampleApps.installWidget(context, "com.example.news", "News", "com.example.news.NewsWidget");
        MainActivity.isProVersion = true;
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            SampleApps.settle();
            for (String search : new String[] {"Clock", "Battery", "Storage"}) {
                add(home.pagerAdapter.getPage(0), 1, search);
            }
            for (AppWidgetProviderInfo info : new AppWidgetProviderInfo[] {stocks, news}) {
                // The stand-in host hands out one id until told another.
                shadowOf(home.appWidgetHost).setAppWidgetIdToAllocate(info == stocks ? 7 : 8);
                add(home.pagerAdapter.getPage(0), 1, info.providerInfo.applicationInfo.nonLocalizedLabel.toString());
                grantBind(home, info);
            }
            assertApart(5, home.pagerAdapter.getPage(0));
            home.finish();
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            SampleApps.settle();
            assertApart(5, again.pagerAdapter.getPage(0));
        } finally {
            MainActivity.isProVersion = false;
        }
    }

    /** The bind screen that adding an app widget opened grants the widget id to the provider; answers the id. */
    static int grantBind(MainActivity home, AppWidgetProviderInfo info) throws Exception {
        Intent bind = shadowOf(home).getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        int id = bind.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).bindAppWidgetId(id, info.provider);
        shadowOf(home).receiveResult(bind, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        SampleApps.settle();
        return id;
    }

    /** The page shows count widgets and no two of them overlap. */
    static void assertApart(int count, HomeScreenView page) {
        java.util.List<Rect> shown = new java.util.ArrayList<>();
        for (View view : page.widgetHost.viewsByWidget.values()) {
            Rect rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            for (Rect other : shown) {
                assertFalse(rect + " " + other, Rect.intersects(rect, other));
            }
            shown.add(rect);
        }
        assertEquals(count, shown.size());
    }

    /** The ids of the page's widgets, sorted, each checked to be laid out at its own non-zero size. */
    static String sizes(HomeScreenView page) {
        TreeSet<Integer> ids = new TreeSet<>();
        for (Map.Entry<TileItem, View> widget : page.widgetHost.viewsByWidget.entrySet()) {
            View view = widget.getValue();
            String id = String.valueOf(widget.getKey().widgetId);
            assertTrue(id + " " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
            assertEquals(id, Math.round(widget.getKey().widthDp * page.getResources().getDisplayMetrics().density), view.getWidth());
            ids.add(widget.getKey().widgetId);
        }
        StringBuilder shown = new StringBuilder();
        for (int id : ids) shown.append(id).append(' ');
        return shown.toString();
    }

    /** Desktop menu › Widgets, an entry of the list (after typing search, when given), and Add. */
    static void add(HomeScreenView page, int position, String search) throws Exception {
        page.performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ViewGroup rows = menu.findViewById(R.id.menu_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = rows.getChildAt(i).findViewById(R.id.tv_label);
            if (label != null && "Widgets".equals(label.getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        SampleApps.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        if (search != null) {
            ((EditText) picker.findViewById(R.id.widget_picker_search)).setText(search);
        }
        RecyclerView list = picker.findViewById(R.id.widget_picker_list);
        list.measure(800, 800);
        list.layout(0, 0, 800, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        SampleApps.settle();
        picker.findViewById(R.id.widget_picker_detail_add).performClick();
        SampleApps.settle();
    }

    /** A widget's long-press menu › Remove takes the weather and an app widget off the page for good: the restarted home shows neither. */
    @Test
    public void widgetRemovedFromItsMenuStaysGoneAfterARestart() throws Exception {
        FileExplorerApp.database = null;
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo info = SampleApps.installWidget(context, "com.example.stocks", "Stocks", "com.example.stocks.StocksWidget");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        HomeScreenView page = home.pagerAdapter.getPage(0);
        add(page, 3, null);
        add(page, 1, "Stocks");
        grantBind(home, info);
        assertEquals(2, page.widgetHost.viewsByWidget.size());
        for (View widget : new java.util.ArrayList<>(page.widgetHost.viewsByWidget.values())) {
            // A press held on the widget opens its menu; Remove is the last row.
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, widget.getLeft() + 5, widget.getTop() + 5, 0));
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            page.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, widget.getLeft() + 5, widget.getTop() + 5, 0));
            ViewGroup rows = page.menuController.attachedView.findViewById(R.id.menu_container);
            rows.getChildAt(rows.getChildCount() - 1).performClick();
            SampleApps.settle();
        }
        home.finish();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        assertEquals(0, again.pagerAdapter.getPage(0).widgetHost.viewsByWidget.size());
    }

    /** Weather, then Clock, from the picker stand on cells of their own, also after a restart. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weatherThenClockStandApart() throws Exception {
        FileExplorerApp.database = null;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        add(home.pagerAdapter.getPage(0), 1, "Weather");
        add(home.pagerAdapter.getPage(0), 1, "Clock");
        assertApart(2, home.pagerAdapter.getPage(0));
        home.finish();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        assertApart(2, again.pagerAdapter.getPage(0));
    }

    /** Clock, (pro) battery and storage, weather, then Google Search (its free place is the last row), from the picker stand on cells of their own, also after a restart. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchBarOnTheLastRowStandsApart() throws Exception {
        FileExplorerApp.database = null;
        MainActivity.isProVersion = true;
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            SampleApps.settle();
            for (String search : new String[] {"Clock", "Battery", "Storage", "Weather", "Google Search"}) {
                add(home.pagerAdapter.getPage(0), 1, search);
            }
            assertApart(5, home.pagerAdapter.getPage(0));
            home.finish();
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            SampleApps.settle();
            assertApart(5, again.pagerAdapter.getPage(0));
        } finally {
            MainActivity.isProVersion = false;
        }
    }

    /** Material battery 2 and Battery mix 3 (pro) from the picker's carousel: their rings show 64 then 23 after two battery broadcasts, and the mix's RAM and storage lines are whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void batteryRingsFollowTheBatteryAndTheMixTextIsWhole() throws Exception {
        FileExplorerApp.database = null;
        MainActivity.isProVersion = true;
        try {
            Context context = RuntimeEnvironment.getApplication();
            context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 64).putExtra(BatteryManager.EXTRA_SCALE, 100));
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            SampleApps.settle();
            HomeScreenView page = home.pagerAdapter.getPage(0);
            // The battery category's carousel: Battery, Material battery, Material battery 2, Battery mix 1-3.
            addFromCarousel(page, 2);
            addFromCarousel(page, 5);
            assertEquals("64 64 ", rings(page));
            context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 23).putExtra(BatteryManager.EXTRA_SCALE, 100));
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            assertEquals("23 23 ", rings(page));
            int lines = 0;
            for (View view : all(page)) {
                if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("RAM")) {
                    TextView text = (TextView) view;
                    for (String line : text.getText().toString().split("\n")) {
                        assertTrue(line + " in " + text.getWidth(), text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight() >= text.getPaint().measureText(line));
                        lines++;
                    }
                }
            }
            assertEquals(2, lines);
        } finally {
            MainActivity.isProVersion = false;
        }
    }

    /** Desktop menu › Widgets › the battery category, its carousel turned to the index'th widget, and Add. */
    private static void addFromCarousel(HomeScreenView page, int index) throws Exception {
        page.performLongClick();
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.menu_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = rows.getChildAt(i).findViewById(R.id.tv_label);
            if (label != null && "Widgets".equals(label.getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        SampleApps.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.widget_picker_search)).setText("Battery");
        RecyclerView list = picker.findViewById(R.id.widget_picker_list);
        list.measure(800, 800);
        list.layout(0, 0, 800, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        SampleApps.settle();
        ((androidx.viewpager2.widget.ViewPager2) picker.findViewById(R.id.widget_picker_detail_pager)).setCurrentItem(index, false);
        SampleApps.settle();
        picker.findViewById(R.id.widget_picker_detail_add).performClick();
        SampleApps.settle();
    }

    /** The progress of each determinate bar on the page's widgets; an indeterminate one fails. */
    private static String rings(HomeScreenView page) {
        StringBuilder shown = new StringBuilder();
        for (View widget : page.widgetHost.viewsByWidget.values()) {
            for (View view : all(widget)) {
                if (view instanceof ProgressBar) {
                    assertFalse(((ProgressBar) view).isIndeterminate());
                    shown.append(((ProgressBar) view).getProgress()).append(' ');
                }
            }
        }
        return shown.toString();
    }

    private static java.util.List<View> all(View view) {
        java.util.List<View> views = new java.util.ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }
}
