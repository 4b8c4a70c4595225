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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.EditTextTaskActivity;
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

import unnamed.LauncherUtils2;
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

    /** Notes on page 0 and Material notes on page 1, each written in the editor its widget opens: after a restart each page shows its own note, on a card of the notes widget's size. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void notesOnTwoPagesKeepTheirOwnNoteAfterARestart() throws Exception {
        FileExplorerApp.database = null;
        MainActivity.isProVersion = true;
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            SampleApps.settle();
            add(home.pagerAdapter.getPage(0), 1, "Notes");
            home.pagerAdapter.getPage(0).performLongClick();
            DesktopFolderAndPageTest.row(ShadowDialog.getLatestDialog(), "Desktop pages").performClick();
            DesktopFolderAndPageTest.row(ShadowDialog.getLatestDialog(), "Add page").performClick();
            SampleApps.settle();
            home.viewPager.setCurrentItem(1);
            SampleApps.settle();
            add(home.pagerAdapter.getPage(1), 1, "Material notes");
            String[] notes = {"Buy milk and bread on the way home", "Call the plumber about the kitchen sink"};
            for (int page = 0; page < 2; page++) {
                note(home.pagerAdapter.getPage(page)).performClick();
                Intent open = shadowOf(home).getNextStartedActivity();
                Activity editor = Robolectric.buildActivity(EditTextTaskActivity.class, open).setup().get();
                ((EditText) editor.findViewById(R.id.et_note)).setText(notes[page]);
                editor.findViewById(R.id.tv_done).performClick();
                SampleApps.settle();
            }
            home.finish();
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            SampleApps.settleUntil(() -> again.pagerAdapter.getPage(1) != null && again.pagerAdapter.getPage(1).widgetHost.viewsByWidget.size() > 0);
            for (int page = 0; page < 2; page++) {
                ViewGroup card = note(again.pagerAdapter.getPage(page));
                TextView text = (TextView) card.getChildAt(1);
                assertEquals(notes[page], text.getText().toString());
                assertEquals(LauncherUtils2.dpToPx(MainActivity.getWidgetWidthDp(100012), again), card.getWidth());
                assertEquals(LauncherUtils2.dpToPx(MainActivity.getWidgetHeightDp(100012), again), card.getHeight());
                assertTrue(text.getLayout().getLineEnd(text.getLineCount() - 1) == notes[page].length() && text.getLayout().getHeight() <= text.getHeight());
                card.performClick();
                assertEquals(page, shadowOf(again).getNextStartedActivity().getIntExtra("page_no", -1));
            }
        } finally {
            MainActivity.isProVersion = false;
        }
    }

    /** The card of the only widget (a notes widget) on page. */
    static ViewGroup note(HomeScreenView page) {
        View widget = page.widgetHost.viewsByWidget.values().iterator().next();
        return (ViewGroup) ((ViewGroup) ((ViewGroup) widget).getChildAt(0)).getChildAt(0);
    }
}
