package unnamed;

import android.util.Log;

import com.calroro.w10launcher.FileExplorerApp;

/**
 * Stores the cell span that a widget now covers, on the widget executor's thread. The widget's
 * row is found by its widget id, page, holder name ("Widgets") and whether it is an app widget.
 */
public final class IconSizeUpdate implements Runnable, SuspendFunction {
    public final int widgetId;
    public final int page;
    public final int spanX;
    public final int spanY;
    public final String pageName;
    public final boolean hostedWidget;

    public IconSizeUpdate(int widgetId, int page, int spanX, int spanY, String pageName, boolean hostedWidget) {
        this.widgetId = widgetId;
        this.page = page;
        this.spanX = spanX;
        this.spanY = spanY;
        this.pageName = pageName;
        this.hostedWidget = hostedWidget;
    }

    @Override
    public void run() {
        try {
            FileExplorerApp.getDatabase().performBlocking(false, true, this);
        } catch (Exception e) {
            Log.e("HomeScreen", "could not store the span of widget " + widgetId, e);
        }
    }

    @Override
    public Object execute(Object receiver) {
        DbStatement statement = ((DbConnection) receiver).prepare(
                "UPDATE ViewItemTable SET spanX = ?, spanY = ? WHERE widgetId = ? AND pageNo = ? AND parentFolder = ? AND isSystemWidget = ?");
        try {
            statement.bindLong(1, spanX);
            statement.bindLong(2, spanY);
            statement.bindLong(3, widgetId);
            statement.bindLong(4, page);
            if (pageName == null) {
                statement.bindNull(5);
            } else {
                statement.bindText(5, pageName);
            }
            statement.bindBoolean(6, hostedWidget);
            statement.step();
        } finally {
            statement.close();
        }
        // The number of rows changed, which the repository's updateItem returns.
        DbStatement changes = ((DbConnection) receiver).prepare("SELECT changes()");
        try {
            return changes.step() ? (int) changes.getLong(0) : 0;
        } finally {
            changes.close();
        }
    }
}
