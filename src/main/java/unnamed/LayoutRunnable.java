package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Saves the widgets that a layout pass resized or moved, once the pass has settled. Nothing is
 * saved when the activity is gone or the grid has changed shape or orientation meanwhile.
 */
public final class LayoutRunnable implements Runnable {
    public final Activity activity;
    public final GridConfig gridConfig;
    public final int columns;
    public final int rows;
    public final int screenWidth;
    public final int screenHeight;
    public final Results results;
    public final ArrayList changed;
    public final int page;
    public final boolean portrait;

    public LayoutRunnable(Activity activity, GridConfig gridConfig, int columns, int rows, int screenWidth, int screenHeight, Results results, ArrayList changed, int page, boolean portrait) {
        this.activity = activity;
        this.gridConfig = gridConfig;
        this.columns = columns;
        this.rows = rows;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.results = results;
        this.changed = changed;
        this.page = page;
        this.portrait = portrait;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        boolean nowPortrait = activity.getResources().getConfiguration().orientation == 1;
        if (nowPortrait != portrait || gridConfig.columns != columns || gridConfig.rows != rows
                || gridConfig.screenWidth != screenWidth || gridConfig.screenHeight != screenHeight) {
            return;
        }
        results.value = changed;
        HomeGridUtils.saveItemPositions(activity, changed, gridConfig, page);
    }
}
