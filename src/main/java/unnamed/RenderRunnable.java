package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Saves the items that a layout pass moved to free cells, unless another position update has run
 * since (updateCount differs), the activity is gone, or the grid has changed shape.
 */
public final class RenderRunnable implements Runnable {
    public final Activity activity;
    public final GridConfig gridConfig;
    public final int columns;
    public final int rows;
    public final int screenWidth;
    public final int screenHeight;
    public final int updateCount;
    public final ArrayList moved;
    public final int page;

    public RenderRunnable(Activity activity, GridConfig gridConfig, int columns, int rows, int screenWidth, int screenHeight, int updateCount, ArrayList moved, int page) {
        this.activity = activity;
        this.gridConfig = gridConfig;
        this.columns = columns;
        this.rows = rows;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.updateCount = updateCount;
        this.moved = moved;
        this.page = page;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed() || HomeGridUtils.updateCount != updateCount) {
            return;
        }
        if (gridConfig.columns != columns || gridConfig.rows != rows
                || gridConfig.screenWidth != screenWidth || gridConfig.screenHeight != screenHeight) {
            return;
        }
        HomeGridUtils.saveItemPositions(activity, moved, gridConfig, page);
    }
}
