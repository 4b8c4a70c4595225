package unnamed;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes or updates entities of one table by their id, picked by kind: 0 deletes from
 * StartMenuAppsSectionTable, 1 from StartMenuLifeSectionTable, 2 from StartMenuPlaySectionTable,
 * 3 from TaskBarAppPackageTable, 5 from ViewItemTable; 6 updates every column of a ViewItemTable
 * row. handleMultiple returns the number of rows changed. The caller owns the transaction.
 */
public final class ChangeAdapter {
    public final byte kind;
    /**
     * Index of the table in AppDatabaseDelegate.TABLES.
     */
    public final int table;
    public final boolean update;

    public ChangeAdapter(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                table = 4;
                update = false;
                break;
            case 1:
                table = 5;
                update = false;
                break;
            case 2:
                table = 6;
                update = false;
                break;
            case 3:
                table = 7;
                update = false;
                break;
            case 5:
                table = 10;
                update = false;
                break;
            case 6:
                table = 10;
                update = true;
                break;
            default:
                throw new IllegalArgumentException("No change adapter of kind " + kind);
        }
    }

    /**
     * "DELETE FROM `T` WHERE `id` = ?" or "UPDATE OR ABORT `T` SET `id` = ?,... WHERE `id` = ?".
     */
    public String createQuery() {
        String name = AppDatabaseDelegate.TABLES[table];
        if (!update) {
            return "DELETE FROM `" + name + "` WHERE `id` = ?";
        }
        String[] columns = AppDatabaseDelegate.COLUMNS[table];
        StringBuilder sql = new StringBuilder("UPDATE OR ABORT `").append(name).append("` SET ");
        for (int i = 0; i < columns.length; i++) {
            sql.append(i == 0 ? "`" : ",`").append(columns[i]).append("` = ?");
        }
        return sql.append(" WHERE `id` = ?").toString();
    }

    public void bind(SupportSQLiteStatement statement, Object entity) {
        statement.clearBindings();
        Object[] values = AppDatabaseDelegate.rowValues(table, entity);
        if (!update) {
            // The id is the first value of every row.
            SimpleSQLiteQuery.bind(statement, new Object[] {values[0]});
            return;
        }
        Object[] withKey = new Object[values.length + 1];
        System.arraycopy(values, 0, withKey, 0, values.length);
        withKey[values.length] = values[0];
        SimpleSQLiteQuery.bind(statement, withKey);
    }

    public int handleMultiple(SupportSQLiteDatabase db, Object[] entities) {
        int total = 0;
        SupportSQLiteStatement statement = db.compileStatement(createQuery());
        try {
            for (Object entity : entities) {
                bind(statement, entity);
                total += statement.executeUpdateDelete();
            }
        } finally {
            InsertAdapter.close(statement);
        }
        return total;
    }
}
