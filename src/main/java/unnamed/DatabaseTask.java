package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;

/**
 * Reports one SQL statement of database to its callback; the statement has no bound arguments.
 */
public final class DatabaseTask implements Runnable {
    public final SQLiteDatabase database;
    public final String sql;
    public final StatementCallback callback;
    public final byte kind;

    public DatabaseTask(SQLiteDatabase database, String sql, StatementCallback callback, byte kind) {
        this.database = database;
        this.sql = sql;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onQuery(sql, Collections.emptyList());
    }
}
