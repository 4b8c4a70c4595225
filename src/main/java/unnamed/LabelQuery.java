package unnamed;

/**
 * One fixed statement with a single text parameter, run against a DbConnection. kind picks it;
 * the deletes return null, kinds 1, 27 and 28 return a list.
 * <ul>
 * <li>0: delete the GestureDataTable row of the gesture named value</li>
 * <li>1: the ViewItemTable rows (DesktopItemEntity) whose label is value</li>
 * <li>7, 16, 18, 19, 21, 25: delete every row of package value from LockedAppPackageTable,
 * HiddenAppPackageTable, StartMenuAppsSectionTable, GestureDataTable, TaskBarAppPackageTable,
 * RecentAppPackageTable</li>
 * <li>20: delete the StartMenuLifeSectionTable tiles named value</li>
 * <li>27: the ThemeAppIconsTable rows (ConfigEntry) whose label is value</li>
 * <li>28: the ViewItemTable rows (DesktopItemEntity) inside the folder named value (parentFolder)</li>
 * </ul>
 */
public final class LabelQuery implements SuspendFunction {
    public final byte kind;
    public final String value;

    public LabelQuery(String value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbConnection connection = (DbConnection) receiver;
            switch (kind) {
                case 0:
                    return write(connection, "DELETE FROM GestureDataTable WHERE gestureName = ?");
                case 1:
                    // Reader 0 is the default one, which maps ViewItemTable rows.
                    return read(connection, "SELECT * FROM ViewItemTable WHERE label = ?", 0);
                case 7:
                    return write(connection, "DELETE FROM LockedAppPackageTable WHERE Package = ?");
                case 16:
                    return write(connection, "DELETE FROM HiddenAppPackageTable WHERE Package = ?");
                case 18:
                    return write(connection, "DELETE FROM StartMenuAppsSectionTable WHERE pkg = ?");
                case 19:
                    return write(connection, "DELETE FROM GestureDataTable WHERE Package = ?");
                case 20:
                    return write(connection, "DELETE FROM StartMenuLifeSectionTable WHERE Name = ?");
                case 21:
                    return write(connection, "DELETE FROM TaskBarAppPackageTable WHERE Package = ?");
                case 25:
                    return write(connection, "DELETE FROM RecentAppPackageTable WHERE Package = ?");
                case 27:
                    return read(connection, "SELECT * FROM ThemeAppIconsTable WHERE label = ?", 27);
                case 28:
                    return read(connection, "SELECT * FROM ViewItemTable WHERE parentFolder = ?", 0);
                default:
                    throw new IllegalStateException("No label query of kind " + kind);
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }

    private void bindValue(DbStatement statement) {
        // A null value is bound as SQL NULL, which "=" never matches.
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, value);
        }
    }

    private Object write(DbConnection connection, String sql) {
        DbStatement statement = connection.prepare(sql);
        try {
            bindValue(statement);
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    private Object read(DbConnection connection, String sql, int reader) {
        DbStatement statement = connection.prepare(sql);
        try {
            bindValue(statement);
            return DbOpTask.readRows(statement, reader);
        } finally {
            statement.close();
        }
    }
}
