/*
 * The constructor turns kind into a table index. createQuery builds an INSERT OR REPLACE statement
 * from AppDatabaseDelegate's table name and column list for that index. Each insert method
 * compiles a fresh statement, clears and rebinds it for every entity from
 * AppDatabaseDelegate.rowValues, runs executeInsert and closes the statement in a finally block.
 * The DbConnection overloads only forward to the connection's database.
 */
package unnamed;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts entities into one table of the app database, picked by kind: 0 GestureDataTable, 2
 * HiddenAppPackageTable, 3 LockedAppPackageTable, 4 RecentAppPackageTable, 6
 * StartMenuAppsSectionTable, 7 StartMenuLifeSectionTable, 8 StartMenuPlaySectionTable, 9
 * TaskBarAppPackageTable, 10 ThemeAppIconsTable, 11 ThemeInfoTable, 14 ViewItemTable, 15
 * LocalThemeInfoTable. A row with id 0 gets a new id; a row whose id exists replaces it. The
 * caller owns the transaction.
 */
public final class InsertAdapter {
    /**
     * This is the kind as given; table is derived from it.
     */
    public final byte kind;
    /**
     * Index of the table in AppDatabaseDelegate.TABLES.
     */
    public final int table;

    public InsertAdapter(byte kind) {
        this.kind = kind;
        // Kinds 1, 5, 12, 13 and anything above 15 have no table and throw. The others map in
        // ascending order, so kind 6 gives table 4 and kind 14 gives table 10.
        switch (kind) {
            case 0:
                table = 0;
                break;
            case 2:
                table = 1;
                break;
            case 3:
                table = 2;
                break;
            case 4:
                table = 3;
                break;
            case 6:
                table = 4;
                break;
            case 7:
                table = 5;
                break;
            case 8:
                table = 6;
                break;
            case 9:
                table = 7;
                break;
            case 10:
                table = 8;
                break;
            case 11:
                table = 9;
                break;
            case 14:
                table = 10;
                break;
            case 15:
                table = 11;
                break;
            default:
                throw new IllegalArgumentException("No insert adapter of kind " + kind);
        }
    }

    /**
     * For example "INSERT OR REPLACE INTO `HiddenAppPackageTable` (`id`,`Name`,`Package`,
     * `isCurrentUser`) VALUES (nullif(?, 0),?,?,?)".
     */
    public String createQuery() {
        // The first column gets the nullif placeholder, so COLUMNS[table] must list the id column
        // first.
        String[] columns = AppDatabaseDelegate.COLUMNS[table];
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO `")
                .append(AppDatabaseDelegate.TABLES[table]).append("` (");
        for (int i = 0; i < columns.length; i++) {
            // Only the first name goes in without a leading comma. Columns {id, Name} give
            // `id`,`Name`.
            sql.append(i == 0 ? "`" : ",`").append(columns[i]).append('`');
        }
        // nullif turns a bound 0 into NULL, which is what lets SQLite assign a new id.
        sql.append(") VALUES (nullif(?, 0)");
        // The loop starts at 1 because the first placeholder is already written, so there is one
        // placeholder per column. Four columns give "nullif(?, 0),?,?,?".
        for (int i = 1; i < columns.length; i++) {
            sql.append(",?");
        }
        return sql.append(')').toString();
    }

    public void bind(SupportSQLiteStatement statement, Object entity) {
        // The statement is reused across a loop, so this clears the previous entity's values
        // before new ones are bound.
        statement.clearBindings();
        // rowValues must return the values in the same order as COLUMNS[table], or they land in
        // the wrong columns.
        SimpleSQLiteQuery.bind(statement, AppDatabaseDelegate.rowValues(table, entity));
    }

    /**
     * Inserts one entity and returns its row id.
     */
    public long insertAndReturnId(SupportSQLiteDatabase db, Object entity) {
        // Nothing is cached, so every call compiles the statement again.
        SupportSQLiteStatement statement = db.compileStatement(createQuery());
        try {
            bind(statement, entity);
            return statement.executeInsert();
        } finally {
            // Closing happens in finally, so the statement is released even when executeInsert
            // throws; the exception still propagates.
            close(statement);
        }
    }

    public void insert(SupportSQLiteDatabase db, Object entity) {
        insertAndReturnId(db, entity);
    }

    public void insert(SupportSQLiteDatabase db, Object[] entities) {
        SupportSQLiteStatement statement = db.compileStatement(createQuery());
        try {
            // If one entity fails, rows already inserted stay unless the caller's transaction is
            // rolled back.
            for (Object entity : entities) {
                bind(statement, entity);
                statement.executeInsert();
            }
        } finally {
            close(statement);
        }
    }

    public void insert(SupportSQLiteDatabase db, Iterable entities) {
        // The ids are collected and then discarded.
        insertAndReturnIdsList(db, entities);
    }

    /**
     * Inserts the entities in order and returns their row ids in the same order.
     */
    public List<Long> insertAndReturnIdsList(SupportSQLiteDatabase db, Iterable entities) {
        ArrayList<Long> ids = new ArrayList<>();
        SupportSQLiteStatement statement = db.compileStatement(createQuery());
        try {
            for (Object entity : entities) {
                bind(statement, entity);
                ids.add(statement.executeInsert());
            }
        } finally {
            close(statement);
        }
        return ids;
    }

    /**
     * The DbConnection overloads below all forward to connection.database with the same arguments.
     */
    public long insertAndReturnId(DbConnection connection, Object entity) {
        return insertAndReturnId(connection.database, entity);
    }

    public void insert(DbConnection connection, Object entity) {
        insertAndReturnId(connection.database, entity);
    }

    public void insert(DbConnection connection, Object[] entities) {
        insert(connection.database, entities);
    }

    public void insert(DbConnection connection, Iterable entities) {
        insertAndReturnIdsList(connection.database, entities);
    }

    public List<Long> insertAndReturnIdsList(DbConnection connection, Iterable entities) {
        return insertAndReturnIdsList(connection.database, entities);
    }

    static void close(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (Exception ignored) {
            // Closing a compiled statement only releases it; there is nothing to recover.
        }
    }
}
