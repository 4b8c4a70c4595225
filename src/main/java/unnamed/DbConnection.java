package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The connection a database block runs against (see BaseDatabase.performBlocking). It hands out
 * DbStatements on the open database; the caller closes each one.
 */
public final class DbConnection {
    public final SupportSQLiteDatabase database;

    public DbConnection(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public DbStatement prepare(String sql) {
        return new DbStatement(database, sql);
    }
}
