/*
 * Writes one widget's size, position and optional spans into its ViewItemTable row. run passes
 * this task to performBlocking, and execute, given a DbConnection, builds the UPDATE for this
 * orientation and binds it. A failure is logged and not rethrown.
 */
package unnamed;

import android.util.Log;

import com.calroro.w10launcher.FileExplorerApp;

/**
 * Stores one widget's size and position on its page: the portrait or the landscape position, and
 * its spans only when it has them.
 */
public final class SaveWidgetTask implements Runnable, SuspendFunction {
    public final boolean portrait;
    public final String parentFolder;
    public final boolean hostedWidget;
    public final int widgetId;
    public final int page;
    public final int widthDp;
    public final int heightDp;
    public final int left;
    public final int top;
    public final boolean hasSpans;
    public final int spanX;
    public final int spanY;

    public SaveWidgetTask(boolean portrait, String parentFolder, boolean hostedWidget, int widgetId, int page, int widthDp,
                          int heightDp, int left, int top, boolean hasSpans, int spanX, int spanY) {
        this.portrait = portrait;
        this.parentFolder = parentFolder;
        this.hostedWidget = hostedWidget;
        this.widgetId = widgetId;
        this.page = page;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.left = left;
        this.top = top;
        this.hasSpans = hasSpans;
        this.spanX = spanX;
        this.spanY = spanY;
    }

    @Override
    public final void run() {
        try {
            FileExplorerApp.getDatabase().performBlocking(false, true, this);
        } catch (Exception e) {
            Log.e("HomeRepository", "could not save widget " + widgetId + " on page " + page, e);
        }
    }

    @Override
    public final Object execute(final Object receiver) {
        StringBuilder sql = new StringBuilder("UPDATE ViewItemTable SET widgetWidthDp = ?, widgetHeightDp = ?, ");
        // Only the current orientation's columns change, so the stored position for the other
        // orientation is kept.
        sql.append(portrait ? "xP = ?, yP = ?" : "xL = ?, yL = ?");
        if (hasSpans) {
            sql.append(", spanX = ?, spanY = ?");
        }
        // IS lets a null parentFolder match rows whose column is NULL.
        sql.append(" WHERE widgetId = ? AND parentFolder IS ? AND isSystemWidget = ? AND pageNo = ?");
        DbStatement statement = ((DbConnection) receiver).prepare(sql.toString());
        try {
            // Parameters are numbered in the order the SQL was built. Without spans, page is
            // placeholder 8, and with spans it is 10.
            int index = 1;
            statement.bindLong(index++, widthDp);
            statement.bindLong(index++, heightDp);
            statement.bindLong(index++, left);
            statement.bindLong(index++, top);
            // These binds must stay in step with the hasSpans append above, or every later value
            // shifts by two places.
            if (hasSpans) {
                statement.bindLong(index++, spanX);
                statement.bindLong(index++, spanY);
            }
            statement.bindLong(index++, widgetId);
            if (parentFolder == null) {
                statement.bindNull(index++);
            } else {
                statement.bindText(index++, parentFolder);
            }
            // hostedWidget is matched against the isSystemWidget column.
            statement.bindBoolean(index++, hostedWidget);
            statement.bindLong(index, page);
            statement.step();
            return null;
        } finally {
            // Closing in finally releases the statement even if a bind or the step throws.
            statement.close();
        }
    }
}
