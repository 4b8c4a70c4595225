package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.calroro.w10launcher.background.WallpapersActivity;

/**
 * Work posted to run once views are laid out. kind 28: the wallpaper grid is padded at the bottom
 * by the floating tab bar's height and margin, so its last row can scroll clear of the bar.
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final byte kind;

    public UiTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        WallpapersActivity activity = (WallpapersActivity) target;
        if (activity.tabBar == null || activity.wallpapersRecyclerView == null) {
            return;
        }
        int space = activity.tabBar.getHeight();
        if (activity.tabBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            space += ((ViewGroup.MarginLayoutParams) activity.tabBar.getLayoutParams()).bottomMargin;
        }
        View grid = activity.wallpapersRecyclerView;
        grid.setPadding(grid.getPaddingLeft(), grid.getPaddingTop(), grid.getPaddingRight(), space);
        activity.wallpapersRecyclerView.setClipToPadding(false);
    }
}
