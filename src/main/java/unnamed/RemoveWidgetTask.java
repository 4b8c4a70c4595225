/*
 * Removes one widget row from ViewItemTable. run passes this task to the database's
 * performBlocking, and execute takes a DbConnection and binds the widget's keys into a DELETE. A
 * failure is logged and not rethrown.
 */
package unnamed;

import android.util.Log;

import com.calroro.w10launcher.FileExplorerApp;

/**
 * Deletes the stored row of one widget on a page. Kind 0 is an app widget hosted for another
 * app; other kinds are the launcher's own widgets.
 */
public final class RemoveWidgetTask implements Runnable, SuspendFunction {
    public final String parentFolder;
    public final int widgetId;
    public final int page;
    public final byte kind;

    public RemoveWidgetTask(String parentFolder, int widgetId, int page, byte kind) {
        this.parentFolder = parentFolder;
        this.widgetId = widgetId;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            FileExplorerApp.getDatabase().performBlocking(false, true, this);
        } catch (Exception e) {
            Log.e("HomeRepository", "could not delete widget " + widgetId + " on page " + page, e);
        }
    }

    @Override
    public final Object execute(final Object receiver) {
        // All four columns must match, so the same widgetId on another page or in another folder
        // keeps its row.
        DbStatement statement = ((DbConnection) receiver).prepare(
                "DELETE FROM ViewItemTable WHERE widgetId = ? AND parentFolder IS ? AND pageNo = ? AND isSystemWidget = ?");
        try {
            statement.bindLong(1, widgetId);
            // IS rather than = lets a null parentFolder match rows whose column is NULL, which =
            // would never match.
            if (parentFolder == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, parentFolder);
            }
            statement.bindLong(3, page);
            statement.bindBoolean(4, kind == 0);
            statement.step();
            return null;
        } finally {
            // Closing in finally releases the statement even when a bind or the step throws.
            statement.close();
        }
    }
}
