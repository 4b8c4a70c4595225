package com.calroro.w10launcher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import unnamed.AppTileLabel;
import unnamed.DesktopPagerAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class TaskViewTest {

    /** Two apps carried from the start menu to the desktop and opened there are listed in the task view, the last one first, and again at the next start. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appsOpenedFromTheDesktopShowInTheTaskView() throws Exception {
        SampleApps.install(RuntimeEnvironment.getApplication(), "com.example.first", "First App");
        SampleApps.install(RuntimeEnvironment.getApplication(), "com.example.second", "Second App");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> home.searchableApps.size() == 2);
        HomeScreenView page = ((DesktopPagerAdapter) ((ViewPager) home.findViewById(R.id.vp_desktop)).getAdapter()).getPage(0);
        for (int row = 1; row <= 3; row += 2) {
            home.findViewById(R.id.iv_start).performClick();
            SampleApps.settle();
            View from = ((RecyclerView) home.findViewById(R.id.rv_start_menu)).findViewHolderForAdapterPosition(row).itemView;
            int[] a = new int[2];
            int[] b = new int[2];
            from.getLocationOnScreen(a);
            page.getLocationOnScreen(b);
            float fromX = a[0] + from.getWidth() / 2f, fromY = a[1] + from.getHeight() / 2f;
            float toX = b[0] + page.getWidth() * (0.4f + 0.1f * row), toY = b[1] + page.getHeight() / 2f;
            View root = home.getWindow().getDecorView();
            long down = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (int i = 1; i <= 20; i++) {
                root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                        fromX + (toX - fromX) * i / 20, fromY + (toY - fromY) * i / 20, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
            SampleApps.settle();
        }
        for (String title : new String[] {"First App", "Second App"}) {
            for (int i = 0; i < page.getChildCount(); i++) {
                View child = page.getChildAt(i);
                if (child instanceof AppTileLabel && ((AppTileLabel) child).getItem() != null
                        && title.equals(((AppTileLabel) child).getItem().title)) {
                    child.performClick();
                }
            }
            SampleApps.settle();
            assertEquals("com.example." + title.split(" ")[0].toLowerCase(),
                    shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        }

        home.findViewById(R.id.iv_task_view).performClick();
        RecyclerView recent = home.findViewById(R.id.rv_recent_apps);
        SampleApps.settleUntil(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_task_panel).getVisibility());
        assertEquals(2, recent.getAdapter().getItemCount());
        assertEquals("Second App", ((unnamed.RecentAppEntity) home.recentApps.get(0)).label);

        // The next start shows the stored list and opens no app by itself.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView list = again.findViewById(R.id.rv_recent_apps);
        SampleApps.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
