package unnamed;

import android.view.ViewTreeObserver;

import com.calroro.w10launcher.util.LiquidGlassTabBar;

/** Redraws the tab bar before each frame of its source view, so its backdrop follows the source. */
public final class SourcePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final LiquidGlassTabBar tabBar;

    public SourcePreDrawListener(LiquidGlassTabBar tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public final boolean onPreDraw() {
        tabBar.invalidate();
        return true;
    }
}
