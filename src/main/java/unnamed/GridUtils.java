package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Desktop column counts for the grid setting, measured like GridConfig lays out a page.
 */
public final class GridUtils {
    /** Narrowest cell, in dp, that still holds an icon with its label. */
    private static final int MIN_CELL_WIDTH_DP = 60;

    private GridUtils() {
    }

    /**
     * The column count the desktop uses: the stored setting, or with none as many natural cells
     * as fit across width pixels (at least two).
     */
    public static int getColumnCount(Context context, int width) {
        int setting = LauncherUtils.getGridColumns(context);
        if (setting > 0) {
            return setting;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int usable = width - Math.round(16 * density);
        return Math.max(2, usable / Math.round(GridConfig.CELL_WIDTH_DP * density));
    }

    /** The most columns offered: narrow cells across the shorter screen side, at least four. */
    public static int getMaxColumns(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int side = Math.min(dm.widthPixels, dm.heightPixels);
        return Math.max(4, side / Math.round(MIN_CELL_WIDTH_DP * dm.density));
    }
}
