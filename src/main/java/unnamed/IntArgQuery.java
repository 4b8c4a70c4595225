package unnamed;

/**
 * One fixed statement with a single int parameter, run against a DbConnection
 * (BaseDatabase.performBlocking). kind picks it:
 * <ul>
 * <li>6: deletes the RecentAppPackageTable rows at position value. Returns null.</li>
 * <li>7 to 10 are on ViewItemTable. 7: turns the row with id value into an empty desktop cell (type "AppEmpty", no icon); the
 * row keeps its page, position and span. Returns null.</li>
 * <li>8: the rows on page value, a list of DesktopItemEntity</li>
 * <li>9: deletes the row with id value. Returns null.</li>
 * <li>10: the row with id value, as a list of DesktopItemEntity (empty when there is none)</li>
 * </ul>
 */
public final class IntArgQuery implements SuspendFunction {
    public final int value;
    public final byte kind;

    public IntArgQuery(int value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbConnection connection = (DbConnection) receiver;
            switch (kind) {
                case 6:
                    return write(connection, "DELETE FROM RecentAppPackageTable WHERE position = ?");
                case 7:
                    return write(connection, "UPDATE ViewItemTable SET type = 'AppEmpty', resIdName = '' WHERE id = ?");
                case 8:
                    return read(connection, "SELECT * FROM ViewItemTable WHERE pageNo = ?");
                case 9:
                    return write(connection, "DELETE FROM ViewItemTable WHERE id = ?");
                case 10:
                    return read(connection, "SELECT * FROM ViewItemTable WHERE id = ?");
                default:
                    throw new IllegalStateException("No item query of kind " + kind);
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }

    private Object write(DbConnection connection, String sql) {
        DbStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, value);
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    private Object read(DbConnection connection, String sql) {
        DbStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, value);
            // Reader 0 is the default one, which maps ViewItemTable rows.
            return DbOpTask.readRows(statement, 0);
        } finally {
            statement.close();
        }
    }
}
