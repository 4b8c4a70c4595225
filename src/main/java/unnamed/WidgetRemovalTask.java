package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * Takes a launcher widget off one desktop page, on the UI thread. Kind 1: the single-instance
 * widget 10004 on page; its view goes at once, its "Widgets" row on the background thread.
 */
public final class WidgetRemovalTask implements Runnable {
    public final MainActivity activity;
    public final int page;
    public final byte kind;

    public WidgetRemovalTask(MainActivity activity, int page, byte kind) {
        this.activity = activity;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final int widgetId = 10004;
        activity.removeWidget(widgetId, page, false);
        Dispatcher2.execute(() -> {
            ViewItemRepository dao = FileExplorerApp.getInstance().getDao();
            DesktopItemEntity entity = dao.findItem(widgetId, page, "Widgets", false);
            if (entity != null) {
                dao.deleteItemOne(entity);
            }
        });
    }
}
