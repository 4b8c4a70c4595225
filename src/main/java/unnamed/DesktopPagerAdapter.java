package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Pages of the desktop pager: one HomeScreenView per desktop page, as many as the activity's
 * pageCount. A page loads its items once it has been sized.
 */
public final class DesktopPagerAdapter extends PagerAdapter {
    public final MainActivity activity;
    /** The live pages by position. */
    public final SparseArray<HomeScreenView> pages = new SparseArray<>();

    public DesktopPagerAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return Math.max(activity.pageCount, 0);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HomeScreenView page = new HomeScreenView(activity);
        page.setPage(position);
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pages.put(position, page);
        // The page's menus (widgets, icons) and its callbacks, through which moves are saved.
        page.setMenuController(new WidgetContextMenu(activity, page));
        page.setCallbacks(new DispatchAdapter(page, activity, (byte) 29));
        page.runWhenReady(null);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (pages.get(position) == object) {
            pages.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages past the new count are dropped; the others stay as they are.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = pages.indexOfValue((HomeScreenView) object);
        if (index < 0 || pages.keyAt(index) >= getCount()) {
            return POSITION_NONE;
        }
        return pages.keyAt(index);
    }

    /** The live page at position, or null when it is not instantiated. */
    public HomeScreenView getPage(int position) {
        return pages.get(position);
    }
}
