package unnamed;

import java.util.ArrayList;

/**
 * One fixed statement on the app's tables, without parameters, to be run against a DbConnection
 * (BaseDatabase.performBlocking). kind picks it: reads return a list of the table's entity (empty
 * when there are no rows), writes return null.
 * <ul>
 * <li>0, 12: clear the isLocked flag of every row of GestureDataTable, TaskBarAppPackageTable</li>
 * <li>2: delete every row of LockedAppPackageTable</li>
 * <li>1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 27: all rows of GestureDataTable, HiddenAppPackageTable,
 * LockedAppPackageTable, RecentAppPackageTable (by position), StartMenuAppsSectionTable,
 * StartMenuLifeSectionTable, StartMenuPlaySectionTable, ThemeInfoTable, LocalThemeInfoTable,
 * TaskBarAppPackageTable, ThemeAppIconsTable</li>
 * <li>20, 22, 23: all rows of ViewItemTable</li>
 * <li>13, 14, 26, 28, 29: delete every row of LocalThemeInfoTable, RecentAppPackageTable,
 * ThemeAppIconsTable, StartMenuLifeSectionTable, ThemeInfoTable</li>
 * </ul>
 */
public final class DbOpTask implements SuspendFunction {
    public final byte kind;

    public DbOpTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbConnection connection = (DbConnection) receiver;
            switch (kind) {
                case 0:
                    return write(connection, "UPDATE GestureDataTable SET isLocked = 0");
                case 2:
                    return write(connection, "DELETE FROM LockedAppPackageTable");
                case 12:
                    return write(connection, "UPDATE TaskBarAppPackageTable SET isLocked = 0");
                case 13:
                    return write(connection, "DELETE FROM LocalThemeInfoTable");
                case 14:
                    return write(connection, "DELETE FROM RecentAppPackageTable");
                case 26:
                    return write(connection, "DELETE FROM ThemeAppIconsTable");
                case 28:
                    return write(connection, "DELETE FROM StartMenuLifeSectionTable");
                case 29:
                    return write(connection, "DELETE FROM ThemeInfoTable");
                case 1:
                    return readAll(connection, "SELECT * FROM GestureDataTable", 1);
                case 3:
                    return readAll(connection, "SELECT * FROM HiddenAppPackageTable", 3);
                case 4:
                    return readAll(connection, "SELECT * FROM LockedAppPackageTable", 4);
                case 5:
                    return readAll(connection, "SELECT * FROM RecentAppPackageTable ORDER BY position ASC", 5);
                case 6:
                    return readAll(connection, "SELECT * FROM StartMenuAppsSectionTable", 6);
                case 7:
                    return readAll(connection, "SELECT * FROM StartMenuLifeSectionTable", 7);
                case 8:
                    return readAll(connection, "SELECT * FROM StartMenuPlaySectionTable", 8);
                case 9:
                    return readAll(connection, "SELECT * FROM ThemeInfoTable", 9);
                case 10:
                    return readAll(connection, "SELECT * FROM LocalThemeInfoTable", 10);
                case 11:
                    return readAll(connection, "SELECT * FROM TaskBarAppPackageTable", 11);
                case 27:
                    return readAll(connection, "SELECT * FROM ThemeAppIconsTable", 27);
                case 20:
                case 22:
                case 23:
                    return readAll(connection, "SELECT * FROM ViewItemTable", 23);
                default:
                    throw new IllegalStateException("No database operation of kind " + kind);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs a statement that returns no rows; one step runs it to completion.
     */
    static Object write(DbConnection connection, String sql) {
        DbStatement statement = connection.prepare(sql);
        try {
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    private static ArrayList readAll(DbConnection connection, String sql, int reader) {
        DbStatement statement = connection.prepare(sql);
        try {
            return readRows(statement, reader);
        } finally {
            statement.close();
        }
    }

    /**
     * Maps every remaining row with the reader of the table that the read kinds above name.
     */
    static ArrayList readRows(DbStatement statement, int reader) {
        ArrayList rows = new ArrayList();
        while (statement.step()) {
            rows.add(readRow(statement, reader));
        }
        return rows;
    }

    static Object readRow(DbStatement statement, int reader) {
        switch (reader) {
            case 1:
                return GestureDataEntity.read(statement);
            case 3:
                return HiddenAppEntity.read(statement);
            case 4:
                return LockedAppEntity.read(statement);
            case 5:
                return RecentAppEntity.read(statement);
            case 6:
                return readAppSettings(statement);
            case 7:
                return StartMenuAppEntity.read(statement);
            case 8:
                return PlaySectionInfo.read(statement);
            case 9:
                return ThemeInfoEntity.read(statement);
            case 10:
                return IconEntry.read(statement);
            case 11:
                return AppLockEntity.read(statement);
            case 27:
                return readConfigEntry(statement);
            default:
                return DesktopItemEntity.read(statement);
        }
    }

    /**
     * A StartMenuAppsSectionTable row. The columns land in differently named fields: id in
     * sortOrder, userId in title, name in packageName, pkg in className, infoName in userId,
     * isLocked in hidden, isCurrentUser in visible.
     */
    static AppSettings readAppSettings(DbStatement statement) {
        AppSettings entity = new AppSettings();
        entity.sortOrder = statement.getInt("id");
        entity.title = statement.getText("userId");
        entity.packageName = statement.getText("name");
        entity.className = statement.getText("pkg");
        entity.userId = statement.getText("infoName");
        entity.hidden = statement.getBoolean("isLocked");
        entity.visible = statement.getBoolean("isCurrentUser");
        return entity;
    }

    /**
     * A ThemeAppIconsTable row: id in version, themePkg in name, themResIdName in url, label in
     * path, type in label.
     */
    static ConfigEntry readConfigEntry(DbStatement statement) {
        ConfigEntry entity = new ConfigEntry();
        entity.version = statement.getInt("id");
        entity.name = statement.getText("themePkg");
        entity.url = statement.getText("themResIdName");
        entity.path = statement.getText("label");
        entity.label = statement.getText("type");
        return entity;
    }

    // Rethrows any throwable without declaring it as a checked exception.
    static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
