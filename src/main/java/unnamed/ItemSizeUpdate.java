/*
 * run passes the object itself to the database's performBlocking, which calls execute with a
 * DbConnection; execute binds the new span and the row id into one UPDATE and steps it once.
 */
package unnamed;

import android.util.Log;

import com.calroro.w10launcher.FileExplorerApp;

/**
 * Stores the new cell span of one desktop item, found by its row id, on the widget executor's
 * thread.
 */
public final class ItemSizeUpdate implements Runnable, SuspendFunction {
    public final int spanX;
    public final int spanY;
    public final long id;

    public ItemSizeUpdate(int spanX, int spanY, long id) {
        this.spanX = spanX;
        this.spanY = spanY;
        this.id = id;
    }

    @Override
    public void run() {
        try {
            FileExplorerApp.getDatabase().performBlocking(false, true, this);
        } catch (Exception e) {
            // A failure is logged and not rethrown, so the thread that runs this task carries on.
            Log.e("HomeScreen", "could not store the size of item " + id, e);
        }
    }

    @Override
    public Object execute(Object receiver) {
        DbStatement statement = ((DbConnection) receiver).prepare("UPDATE ViewItemTable SET spanX = ?, spanY = ? WHERE id = ?");
        try {
            statement.bindLong(1, spanX);
            statement.bindLong(2, spanY);
            statement.bindLong(3, id);
            statement.step();
            return null;
        } finally {
            // The statement is closed even when a bind or the step throws.
            statement.close();
        }
    }
}
