package unnamed;

/**
 * Deletes the rows of one app from one table, run against a DbConnection. The app is its package
 * name and whether it belongs to the current user (rather than a work profile); kind picks the
 * table: 0 HiddenAppPackageTable, 1 LockedAppPackageTable, 3 StartMenuPlaySectionTable, 4
 * RecentAppPackageTable, 5 StartMenuLifeSectionTable, 6 StartMenuAppsSectionTable, 9
 * TaskBarAppPackageTable. Returns null. Kind 7 instead sets isLocked (the boolean) on the app's
 * ViewItemTable rows; kind 10 reads the app's ViewItemTable rows, a list of DesktopItemEntity.
 */
public final class AppCheckQuery implements SuspendFunction {
    public final byte kind;
    public final String packageName;
    public final boolean isCurrentUser;

    public AppCheckQuery(String packageName, boolean isCurrentUser, byte kind) {
        this.kind = kind;
        this.packageName = packageName;
        this.isCurrentUser = isCurrentUser;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbConnection connection = (DbConnection) receiver;
            switch (kind) {
                case 0:
                    return delete(connection, "DELETE FROM HiddenAppPackageTable WHERE Package = ? AND isCurrentUser = ?");
                case 1:
                    return delete(connection, "DELETE FROM LockedAppPackageTable WHERE Package = ? AND isCurrentUser = ?");
                case 3:
                    return delete(connection, "DELETE FROM StartMenuPlaySectionTable WHERE pkg = ? AND isCurrentUser = ?");
                case 4:
                    return delete(connection, "DELETE FROM RecentAppPackageTable WHERE Package = ? AND isCurrentUser = ?");
                case 5:
                    return delete(connection, "DELETE FROM StartMenuLifeSectionTable WHERE Package = ? AND isCurrentUser = ?");
                case 6:
                    return delete(connection, "DELETE FROM StartMenuAppsSectionTable WHERE pkg = ? AND isCurrentUser = ?");
                case 7:
                    return delete(connection, "UPDATE ViewItemTable SET isLocked = ?2 WHERE pkg = ?1");
                case 9:
                    return delete(connection, "DELETE FROM TaskBarAppPackageTable WHERE Package = ? AND isCurrentUser = ?");
                case 10:
                    return select(connection, "SELECT * FROM ViewItemTable WHERE pkg = ? AND isCurrentUser = ?");
                default:
                    throw new IllegalStateException("No app query of kind " + kind);
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }

    private Object delete(DbConnection connection, String sql) {
        DbStatement statement = connection.prepare(sql);
        try {
            bindApp(statement);
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    private Object select(DbConnection connection, String sql) {
        DbStatement statement = connection.prepare(sql);
        try {
            bindApp(statement);
            // Reader 0 is the default one, which maps ViewItemTable rows.
            return DbOpTask.readRows(statement, 0);
        } finally {
            statement.close();
        }
    }

    private void bindApp(DbStatement statement) {
        if (packageName == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, packageName);
        }
        statement.bindBoolean(2, isCurrentUser);
    }
}
