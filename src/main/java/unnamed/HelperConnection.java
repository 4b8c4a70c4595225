/*
 * Adapts a SupportSQLiteDatabase to DatabaseConnection: SQL goes straight to the database, and an
 * IOException while closing is logged through ErrorLog instead of thrown.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** A connection over an open helper's writable database. */
public final class HelperConnection implements DatabaseConnection {
    public final SupportSQLiteDatabase db;

    public HelperConnection(SupportSQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    @Override
    public void close() {
        try {
            db.close();
        } catch (java.io.IOException e) {
            ErrorLog.log("HelperConnection", e);
        }
    }
}
