package unnamed;

import android.view.ViewTreeObserver;

import com.calroro.w10launcher.activity.ThemesNewActivity;
import com.calroro.w10launcher.util.LiquidGlassTabBar;

/**
 * After each layout of the themes pager, pads the pages' scrolling lists by the navigation bar's
 * height, so their last rows can scroll clear of the bar.
 */
public final class PagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ThemesNewActivity activity;
    public final LiquidGlassTabBar navigation;

    public PagerLayoutListener(ThemesNewActivity activity, LiquidGlassTabBar navigation) {
        this.activity = activity;
        this.navigation = navigation;
    }

    @Override
    public void onGlobalLayout() {
        // Pages are laid out as the user swipes, so every pass checks again; padded lists are
        // tagged and skipped.
        ThemesNewActivity.applyNavigationBottomPadding(activity.viewPager, navigation);
    }
}
