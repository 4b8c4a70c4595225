package unnamed;

import android.appwidget.AppWidgetHost;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * Frees the id of a system app widget whose provider info could no longer be read, so that the
 * system stops keeping it bound to the launcher's host.
 */
public final class WidgetCleanupTask implements Runnable {
    public final int widgetId;

    public WidgetCleanupTask(int widgetId) {
        this.widgetId = widgetId;
    }

    @Override
    public final void run() {
        try {
            new AppWidgetHost(FileExplorerApp.getAppContext(), MainActivity.APPWIDGET_HOST_ID).deleteAppWidgetId(widgetId);
        } catch (RuntimeException e) {
            // The widget service may still be unreachable; the id is freed on a later try.
            ErrorLog.log("MainActivity", e);
        }
    }
}
