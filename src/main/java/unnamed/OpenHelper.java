package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** A database open helper: its database name (null for in-memory) and writable database. */
public interface OpenHelper {
    String getDatabaseName();

    SupportSQLiteDatabase getWritableDatabase();
}
