/*
 * Moves a widget's stored entry to a given page and position through the home repository's
 * database, then reports the outcome on the main thread. The blocking query runs on whatever
 * thread calls run. The callback is posted to a main-looper Handler whether the move succeeded,
 * was skipped, or threw.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;

public final class MoveWidgetTask implements Runnable {
    public final boolean isSystemWidget;
    public final String parentFolder;
    public final int widgetId;
    public final int pageNo;
    public final boolean landscape;
    public final int sourcePageNo;
    public final int posX;
    public final int posY;
    public final MoveWidgetCallback callback;

    public MoveWidgetTask(boolean isSystemWidget, String parentFolder, int widgetId, int pageNo, boolean landscape,
            int sourcePageNo, int posX, int posY, MoveWidgetCallback callback) {
        this.isSystemWidget = isSystemWidget;
        this.parentFolder = parentFolder;
        this.widgetId = widgetId;
        this.pageNo = pageNo;
        this.landscape = landscape;
        this.sourcePageNo = sourcePageNo;
        this.posX = posX;
        this.posY = posY;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int widgetId = this.widgetId;
        boolean moved = false;
        try {
            ViewItemRepository repository = FileExplorerApp.getInstance().getHomeRepository();
            boolean isSystemWidget = this.isSystemWidget;
            String parentFolder = this.parentFolder;
            int pageNo = this.pageNo;
            // A non-system widget is only moved when no matching entry is found
            if (isSystemWidget || repository.findItem(widgetId, pageNo, parentFolder, false) == null) {
                int result;
                // Both queries receive the same arguments except the last byte, 1 for landscape
                // and 0 otherwise, so the orientation decides which variant MoveWidgetQuery
                // performs.
                if (this.landscape) {
                    result = ((Integer) ((AppDatabase_Impl) repository.first).performBlocking(false, true,
                            new MoveWidgetQuery(pageNo, this.posX, this.posY, parentFolder, isSystemWidget, widgetId,
                                    this.sourcePageNo, (byte) 1))).intValue();
                } else {
                    result = ((Integer) ((AppDatabase_Impl) repository.first).performBlocking(false, true,
                            new MoveWidgetQuery(pageNo, this.posX, this.posY, parentFolder, isSystemWidget, widgetId,
                                    this.sourcePageNo, (byte) 0))).intValue();
                }
                // Any positive result counts as moved; zero or less leaves moved false.
                if (result > 0) {
                    moved = true;
                }
            }
        } catch (Exception e) {
            // Exceptions are logged with the widget id and swallowed, so moved stays false and the
            // callback below still runs.
            OrientationSettings.logError(e, StringUtil.concat("could not move widget ", widgetId, ": "), "HomeRepository");
        }
        // This is posted after the try, so the callback learns the outcome even when the move
        // threw.
        new Handler(Looper.getMainLooper()).post(new ResultRunnable((byte) 2, this.callback, moved));
    }
}
