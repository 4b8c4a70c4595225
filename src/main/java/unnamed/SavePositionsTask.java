/*
 * Writes the saved positions of a page's items to ViewItemTable. run hands this object to the
 * database's blocking call, which calls execute with the open connection. execute then prepares
 * one UPDATE and replays it once per item.
 */
package unnamed;

import android.util.Log;

import com.calroro.w10launcher.FileExplorerApp;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

/**
 * Stores the positions of items shown on one page, all in one transaction: the portrait or the
 * landscape position of each, by id.
 */
public final class SavePositionsTask implements Runnable, SuspendFunction {
    public final int page;
    public final ArrayList items;
    public final boolean portrait;

    public SavePositionsTask(int page, ArrayList items, boolean portrait) {
        this.page = page;
        this.items = items;
        this.portrait = portrait;
    }

    @Override
    public final void run() {
        try {
            // Any failure is only logged with the page and item count, so nothing is saved and the
            // caller sees no exception.
            FileExplorerApp.getDatabase().performBlocking(false, true, this);
        } catch (Exception e) {
            Log.e("HomeRepository", "could not save " + items.size() + " positions on page " + page, e);
        }
    }

    @Override
    public final Object execute(final Object receiver) {
        // The orientation picks the column pair: xP/yP in portrait, xL/yL in landscape. pageNo is
        // set to the task's page for every item.
        DbStatement statement = ((DbConnection) receiver).prepare(portrait
                ? "UPDATE ViewItemTable SET pageNo = ?, xP = ?, yP = ? WHERE id = ?"
                : "UPDATE ViewItemTable SET pageNo = ?, xL = ?, yL = ? WHERE id = ?");
        try {
            for (int i = 0; i < items.size(); i++) {
                ViewItem item = (ViewItem) items.get(i);
                // All four bindings are overwritten for each item, so the one prepared statement
                // can be reused for each row.
                statement.bindLong(1, page);
                statement.bindLong(2, portrait ? item.xP : item.xL);
                statement.bindLong(3, portrait ? item.yP : item.yL);
                statement.bindLong(4, item.mID);
                statement.step();
                // reset clears the executed step so the next item's bindings can run; close in
                // finally frees the statement even when a step throws.
                statement.reset();
            }
            return null;
        } finally {
            statement.close();
        }
    }
}
