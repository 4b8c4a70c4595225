package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Arrays;
import java.util.Locale;

/**
 * One prepared SQL statement on a DbConnection. Parameters are bound by 1-based index before the
 * first step. A query (SELECT, PRAGMA, WITH) runs on its first step or column lookup and each
 * step moves to the next row; any other statement runs once on its first step, which returns
 * false. Column getters take 0-based indexes, as a Cursor does.
 */
public final class DbStatement {
    public final SupportSQLiteDatabase database;
    public final String sql;
    /**
     * True for statements that return rows; decided once from the first keyword of sql.
     */
    public final boolean isQuery;

    private Object[] bindings = new Object[0];
    private Cursor cursor;
    private boolean executed;
    private boolean closed;

    public DbStatement(SupportSQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
        String head = sql.trim();
        int end = 0;
        while (end < head.length() && Character.isLetter(head.charAt(end))) {
            end++;
        }
        String keyword = head.substring(0, end).toUpperCase(Locale.ROOT);
        this.isQuery = keyword.equals("SELECT") || keyword.equals("PRAGMA") || keyword.equals("WITH")
                || keyword.equals("EXPLAIN");
    }

    private void bind(int index, Object value) {
        checkOpen();
        if (index < 1) {
            throw new IllegalArgumentException("Bind index must be 1 or more: " + index);
        }
        if (index > bindings.length) {
            bindings = Arrays.copyOf(bindings, index);
        }
        bindings[index - 1] = value;
    }

    public void bindNull(int index) {
        bind(index, null);
    }

    public void bindText(int index, String value) {
        bind(index, value);
    }

    public void bindLong(int index, long value) {
        bind(index, value);
    }

    public void bindBoolean(int index, boolean value) {
        bind(index, value ? 1L : 0L);
    }

    public void clearBindings() {
        bindings = new Object[0];
    }

    /**
     * Advances to the next row of a query, or runs any other statement once. Returns true while a
     * row is available.
     */
    public boolean step() {
        checkOpen();
        if (isQuery) {
            return openCursor().moveToNext();
        }
        if (!executed) {
            executed = true;
            SupportSQLiteStatement statement = database.compileStatement(sql);
            try {
                SimpleSQLiteQuery.bind(statement, bindings);
                String head = sql.trim().toUpperCase(Locale.ROOT);
                if (head.startsWith("INSERT") || head.startsWith("REPLACE")) {
                    statement.executeInsert();
                } else if (head.startsWith("UPDATE") || head.startsWith("DELETE")) {
                    statement.executeUpdateDelete();
                } else {
                    statement.execute();
                }
            } finally {
                try {
                    statement.close();
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }

    private Cursor openCursor() {
        if (cursor == null) {
            cursor = database.query(new SimpleSQLiteQuery(sql, bindings));
        }
        return cursor;
    }

    private Cursor row() {
        if (!isQuery) {
            throw new IllegalStateException("Statement returns no rows: " + sql);
        }
        return openCursor();
    }

    public int getColumnCount() {
        return isQuery ? row().getColumnCount() : 0;
    }

    public String getColumnName(int index) {
        return row().getColumnName(index);
    }

    public String[] getColumnNames() {
        return isQuery ? row().getColumnNames() : new String[0];
    }

    /**
     * Index of the named column, or -1. Names may be written with or without backticks, as Room
     * allows.
     */
    public int getColumnIndex(String name) {
        if (!isQuery) {
            return -1;
        }
        Cursor c = row();
        int index = c.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        index = c.getColumnIndex("`" + name + "`");
        if (index >= 0) {
            return index;
        }
        String[] names = c.getColumnNames();
        for (int i = 0; i < names.length; i++) {
            // A column of a join may come back as "table.column".
            if (names[i].endsWith("." + name) || names[i].endsWith("." + name + "`")) {
                return i;
            }
        }
        return -1;
    }

    public int getColumnIndexOrThrow(String name) {
        int index = getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist. Available columns: "
                + Arrays.toString(getColumnNames()));
    }

    public boolean isNull(int index) {
        return row().isNull(index);
    }

    public long getLong(int index) {
        return row().getLong(index);
    }

    public String getText(int index) {
        return row().getString(index);
    }

    /**
     * Text of the named column in the current row, null for SQL NULL.
     */
    public String getText(String column) {
        int index = getColumnIndexOrThrow(column);
        return isNull(index) ? null : getText(index);
    }

    public int getInt(String column) {
        return (int) getLong(getColumnIndexOrThrow(column));
    }

    public boolean getBoolean(String column) {
        return getLong(getColumnIndexOrThrow(column)) != 0L;
    }

    /**
     * Rewinds the statement so it can run again with the current bindings.
     */
    public void reset() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        executed = false;
    }

    public void close() {
        if (!closed) {
            closed = true;
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Statement is closed: " + sql);
        }
    }
}
