package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.activity.ThemesNewActivity;
import com.calroro.w10launcher.util.LiquidGlassTabBar;
import com.google.android.material.button.MaterialButton;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Keeps the themes screen in step with its pager: the selected tab, the tab bar's indicator, the
 * title and the action button follow the page shown.
 */
public final class PagerTabListener implements ViewPager.OnPageChangeListener {
    /** Titles of the pages, in the pager's order. */
    private static final int[] TITLES = {R.string.themes, R.string.wallpapers, R.string.ringtones,
            R.string.fonts, R.string.stickers, R.string.profile};

    public final ThemesNewActivity activity;
    public final LiquidGlassTabBar navigation;

    public PagerTabListener(ThemesNewActivity activity, LiquidGlassTabBar navigation) {
        this.activity = activity;
        this.navigation = navigation;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ThemesNewActivity.selectedPosition = position;
        View[] navViews = activity.navViews;
        for (int i = 0; i < navViews.length; i++) {
            navViews[i].setSelected(i == position);
        }
        navigation.selectTab(position, true);
        if (position < TITLES.length) {
            activity.binding.titleView.setText(TITLES[position]);
        }
        // As in onCreate: the themes, fonts and profile pages have the action button.
        MaterialButton actionButton = activity.binding.actionButton;
        if (position == 0 || position == 3 || position == 5) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(position == 5 ? R.string.more_apps : R.string.set_default);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
