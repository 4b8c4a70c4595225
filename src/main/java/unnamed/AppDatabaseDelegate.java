/*
 * Describes the schema to the open helper through DatabaseDelegate overrides and gives the
 * database code static helpers built on four parallel arrays. TABLES, COLUMNS and CREATE_TABLES
 * share one index per table, and rowValues and the table-index lookup use the same index, so a
 * table added or moved must change in all of them at once. Validation reads each table as it
 * exists in the file and compares it with the declarations parsed back out of CREATE_TABLES, so
 * the CREATE text is the one source of column types and nullability. The open events are handed to
 * AppDatabase_Impl.
 */
package unnamed;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calroro.w10launcher.DB.AppDatabase_Impl;

/**
 * Schema of the app database: creates, drops, clears and validates its twelve tables, and hands
 * the open events to the database. Each table has an autoincrement id; the other columns follow
 * the entity of the table (GestureDataEntity, HiddenAppEntity, LockedAppEntity, RecentAppEntity,
 * AppSettings, StartMenuAppEntity, PlaySectionInfo, AppLockEntity, ConfigEntry, ThemeInfoEntity,
 * DesktopItemEntity, IconEntry, in TABLES order). Some columns keep the names of the launcher's
 * older database (Name, Package, Info, gestureActionType, drawableID, bg_id, noti_count).
 */
public final class AppDatabaseDelegate extends DatabaseDelegate {
    /**
     * Schema version; versions 1 to 3 are brought up by the builder's three migrations, which can
     * call createTables to add what an older file lacks.
     */
    public static final int VERSION = 4;

    /**
     * Changes whenever the CREATE statements change.
     */
    public static final String IDENTITY_HASH = "230d0baa0111e92a8bfe12a41293ad09";

    /**
     * Table names, case-sensitive; the position of each name is the index that every other array
     * and method here uses for that table.
     */
    public static final String[] TABLES = {
            "GestureDataTable", "HiddenAppPackageTable", "LockedAppPackageTable", "RecentAppPackageTable",
            "StartMenuAppsSectionTable", "StartMenuLifeSectionTable", "StartMenuPlaySectionTable", "TaskBarAppPackageTable",
            "ThemeAppIconsTable", "ThemeInfoTable", "ViewItemTable", "LocalThemeInfoTable"};

    /**
     * Column names of each table in TABLES order, id first; rowValues returns values in this order.
     */
    public static final String[][] COLUMNS = {
            {"id", "userId", "gestureName", "appName", "Package", "Info", "gestureActionType", "action",
                    "isLocked", "isCurrentUser"},
            {"id", "Name", "Package", "isCurrentUser"},
            {"id", "Name", "Package", "isCurrentUser"},
            {"id", "userId", "Name", "Package", "Info", "type", "isApp", "isLocked", "position",
                    "isCurrentUser"},
            {"id", "userId", "name", "pkg", "infoName", "isLocked", "isCurrentUser"},
            {"id", "userId", "Name", "Package", "Info", "isLocked", "isCurrentUser", "color", "resourceId"},
            {"id", "userId", "name", "pkg", "infoName", "isLocked", "isCurrentUser"},
            {"id", "userId", "Name", "Package", "Info", "isLocked", "isCurrentUser"},
            {"id", "themePkg", "themResIdName", "label", "type"},
            {"id", "drawableID", "pkgName", "info", "bg_id", "iconName"},
            {"id", "userId", "xP", "yP", "xL", "yL", "label", "isSet", "type", "pkg", "widgetId", "useMask",
                    "parentFolder", "resIdName", "url", "useTheme", "themePackage", "themeResIdName", "time",
                    "noti_count", "folderIconIndex", "isHidden", "isLocked", "isSystemWidget", "infoName",
                    "notiColor", "isCurrentUser", "tintColor", "color", "colorPos", "spanX", "spanY",
                    "widgetWidthDp", "widgetHeightDp", "pageNo", "rename", "isResizeEnabled"},
            {"id", "iconPackId", "packageName", "activityName", "iconPath", "drawableName"},
    };

    /**
     * One statement per table in TABLES order. IF NOT EXISTS lets createTables run on a file that
     * already has some tables and add only the missing ones. declaration parses these strings, so
     * each column must keep the form of a backquoted name, a space and its type, with ", " between
     * columns.
     */
    public static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `GestureDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`userId` TEXT, `gestureName` TEXT, `appName` TEXT, `Package` TEXT, `Info` TEXT, "
                    + "`gestureActionType` TEXT, `action` TEXT, `isLocked` INTEGER NOT NULL, "
                    + "`isCurrentUser` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `HiddenAppPackageTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`Name` TEXT, `Package` TEXT, `isCurrentUser` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `LockedAppPackageTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`Name` TEXT, `Package` TEXT, `isCurrentUser` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `RecentAppPackageTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`userId` TEXT, `Name` TEXT, `Package` TEXT, `Info` TEXT, `type` TEXT, "
                    + "`isApp` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, "
                    + "`position` INTEGER NOT NULL, `isCurrentUser` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `StartMenuAppsSectionTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`userId` TEXT, `name` TEXT, `pkg` TEXT, `infoName` TEXT, "
                    + "`isLocked` INTEGER NOT NULL, `isCurrentUser` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `StartMenuLifeSectionTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`userId` TEXT, `Name` TEXT, `Package` TEXT, `Info` TEXT, "
                    + "`isLocked` INTEGER NOT NULL, `isCurrentUser` INTEGER NOT NULL, `color` TEXT, "
                    + "`resourceId` TEXT)",
            "CREATE TABLE IF NOT EXISTS `StartMenuPlaySectionTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`userId` TEXT, `name` TEXT, `pkg` TEXT, `infoName` TEXT, "
                    + "`isLocked` INTEGER NOT NULL, `isCurrentUser` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `TaskBarAppPackageTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`userId` TEXT, `Name` TEXT, `Package` TEXT, `Info` TEXT, "
                    + "`isLocked` INTEGER NOT NULL, `isCurrentUser` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `ThemeAppIconsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`themePkg` TEXT, `themResIdName` TEXT, `label` TEXT, `type` TEXT)",
            "CREATE TABLE IF NOT EXISTS `ThemeInfoTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`drawableID` INTEGER NOT NULL, `pkgName` TEXT, `info` TEXT, "
                    + "`bg_id` INTEGER NOT NULL, `iconName` TEXT)",
            "CREATE TABLE IF NOT EXISTS `ViewItemTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`userId` TEXT, `xP` INTEGER NOT NULL, `yP` INTEGER NOT NULL, "
                    + "`xL` INTEGER NOT NULL, `yL` INTEGER NOT NULL, `label` TEXT, "
                    + "`isSet` INTEGER NOT NULL, `type` TEXT, `pkg` TEXT, `widgetId` INTEGER NOT NULL, "
                    + "`useMask` INTEGER NOT NULL, `parentFolder` TEXT, `resIdName` TEXT, `url` TEXT, "
                    + "`useTheme` INTEGER NOT NULL, `themePackage` TEXT, `themeResIdName` TEXT, "
                    + "`time` TEXT, `noti_count` INTEGER NOT NULL, `folderIconIndex` INTEGER NOT NULL, "
                    + "`isHidden` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, "
                    + "`isSystemWidget` INTEGER NOT NULL, `infoName` TEXT, `notiColor` INTEGER NOT NULL, "
                    + "`isCurrentUser` INTEGER NOT NULL, `tintColor` INTEGER NOT NULL, `color` TEXT, "
                    + "`colorPos` INTEGER NOT NULL, `spanX` INTEGER NOT NULL, `spanY` INTEGER NOT NULL, "
                    + "`widgetWidthDp` INTEGER NOT NULL, `widgetHeightDp` INTEGER NOT NULL, "
                    + "`pageNo` INTEGER NOT NULL, `rename` TEXT, `isResizeEnabled` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `LocalThemeInfoTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`iconPackId` TEXT, `packageName` TEXT, `activityName` TEXT, `iconPath` TEXT, "
                    + "`drawableName` TEXT)",
    };

    public final AppDatabase_Impl database;

    public AppDatabaseDelegate(AppDatabase_Impl database) {
        // The same hash is passed for both hash arguments of the delegate.
        super(VERSION, IDENTITY_HASH, IDENTITY_HASH);
        this.database = database;
    }

    /**
     * Creates every table that does not exist yet.
     */
    public static void createTables(SupportSQLiteDatabase db) {
        // None of the statements refers to another table, so the order of creation does not
        // matter.
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
    }

    /**
     * Position of table in TABLES, or -1.
     */
    public static int tableIndex(String table) {
        for (int i = 0; i < TABLES.length; i++) {
            // The match is exact and case-sensitive, e.g. "viewitemtable" gives -1.
            if (TABLES[i].equals(table)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void createAllTables(SupportSQLiteDatabase db) {
        createTables(db);
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            // IF EXISTS keeps a missing table from failing the whole drop.
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
        // AppDatabase_Impl runs its own creation callbacks from this call.
        database.dispatchOnCreate(db);
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase db) {
        // The open callbacks of AppDatabase_Impl run on every open, after any migration.
        database.dispatchOnOpen(db);
    }

    /**
     * Nothing is needed before a migration.
     */
    @Override
    protected void onPreMigrate(SupportSQLiteDatabase db) {
    }

    /**
     * Nothing is needed after a migration.
     */
    @Override
    protected void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /**
     * After a migration every table must exist with every column, each with the declared type
     * and nullability.
     */
    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        for (int i = 0; i < TABLES.length; i++) {
            // The table as it exists in the file, whatever the CREATE statement says.
            TableInfo found = TableInfo.read(db, TABLES[i]);
            String[] columns = COLUMNS[i];
            for (String column : columns) {
                // A column that the file lacks gives null here and fails validation. Columns that
                // the file has but COLUMNS does not list are never looked at.
                TableInfo.Column foundColumn = found.columns.get(column);
                String declared = declaration(i, column);
                // The declaration begins with the column's own quoted name, so this finds the
                // column's type and not another column's, e.g. "`userId` TEXT" is text and
                // nullable while "`isLocked` INTEGER NOT NULL" is an integer and not null.
                boolean textColumn = declared.contains("` TEXT");
                boolean notNull = declared.endsWith("NOT NULL");
                // Room's affinity constants are 2 for TEXT and 3 for INTEGER, so every column
                // declared with another type is checked as INTEGER.
                if (foundColumn == null
                        || (textColumn ? foundColumn.affinity != 2 : foundColumn.affinity != 3)
                        || foundColumn.notNull != notNull) {
                    // The first mismatch ends validation; the message gives the expected
                    // declaration and the whole table that was found.
                    return new RoomOpenHelper.ValidationResult(false, TABLES[i]
                            + "(unnamed." + TABLES[i] + ").\n Expected column: " + declared
                            + "\n Found:\n" + found);
                }
            }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * The column's definition inside the table's CREATE statement.
     */
    private static String declaration(int table, String column) {
        // The column must appear in this table's statement; otherwise start is -1 and substring
        // throws.
        String sql = CREATE_TABLES[table];
        int start = sql.indexOf("`" + column + "` ");
        // The definition ends at the next ", " after the name. The last column has none, so it
        // ends at the closing parenthesis, e.g. "`isCurrentUser` INTEGER NOT NULL" for
        // HiddenAppPackageTable; for id this gives "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT
        // NULL", which counts as not null.
        int end = sql.indexOf(", ", start);
        if (end < 0) {
            end = sql.lastIndexOf(')');
        }
        return sql.substring(start, end);
    }

    @Override
    public void clearAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            // DELETE keeps the tables; with AUTOINCREMENT SQLite keeps the last used id of each
            // table, so new rows do not reuse old ids.
            db.execSQL("DELETE FROM `" + table + "`");
        }
    }

    /**
     * Values of entity for the columns of table (COLUMNS order): text as String, numbers as Long,
     * flags as 1 or 0. The entity must be of the table's class.
     */
    public static Object[] rowValues(int table, Object entity) {
        // Cases are TABLES indexes; each array holds exactly as many values as that table has in
        // COLUMNS.
        switch (table) {
            case 0: {
                GestureDataEntity e = (GestureDataEntity) entity;
                // int fields become Long and booleans 1L or 0L, the forms stored in the INTEGER
                // columns.
                return new Object[] {(long) e.id, e.userId, e.gestureName, e.appName, e.packageName,
                        e.info, e.type, e.action, e.isLocked ? 1L : 0L, e.isCurrentUser ? 1L : 0L};
            }
            case 1: {
                HiddenAppEntity e = (HiddenAppEntity) entity;
                return new Object[] {(long) e.id, e.name, e.packageName, e.isCurrentUser ? 1L : 0L};
            }
            case 2: {
                LockedAppEntity e = (LockedAppEntity) entity;
                return new Object[] {(long) e.id, e.name, e.packageName, e.isCurrentUser ? 1L : 0L};
            }
            case 3: {
                RecentAppEntity e = (RecentAppEntity) entity;
                return new Object[] {(long) e.id, e.userId, e.label, e.pkg, e.activityInfoName, e.type,
                        e.isApp ? 1L : 0L, e.isLocked ? 1L : 0L, (long) e.position,
                        e.isCurrentUser ? 1L : 0L};
            }
            case 4: {
                // Values go in by position, so sortOrder fills id, title userId, packageName name,
                // className pkg, userId infoName, hidden isLocked and visible isCurrentUser.
                AppSettings e = (AppSettings) entity;
                return new Object[] {(long) e.sortOrder, e.title, e.packageName, e.className, e.userId,
                        e.hidden ? 1L : 0L, e.visible ? 1L : 0L};
            }
            case 5: {
                StartMenuAppEntity e = (StartMenuAppEntity) entity;
                return new Object[] {(long) e.id, e.userId, e.name, e.pkg, e.info, e.isLocked ? 1L : 0L,
                        e.isCurrentUser ? 1L : 0L, e.color, e.resourceId};
            }
            case 6: {
                PlaySectionInfo e = (PlaySectionInfo) entity;
                return new Object[] {(long) e.id, e.userId, e.name, e.pkg, e.infoName,
                        e.isLocked ? 1L : 0L, e.isCurrentUser ? 1L : 0L};
            }
            case 7: {
                AppLockEntity e = (AppLockEntity) entity;
                return new Object[] {(long) e.id, e.userId, e.name, e.packageName, e.info,
                        e.isLocked ? 1L : 0L, e.isCurrentUser ? 1L : 0L};
            }
            case 8: {
                ConfigEntry e = (ConfigEntry) entity;
                // By position: version fills id, name themePkg, url themResIdName, path label and
                // label type.
                return new Object[] {(long) e.version, e.name, e.url, e.path, e.label};
            }
            case 9: {
                ThemeInfoEntity e = (ThemeInfoEntity) entity;
                // drawableId and bgId fill the NOT NULL integer columns drawableID and bg_id.
                return new Object[] {(long) e.id, (long) e.drawableId, e.pkgName, e.info, (long) e.bgId,
                        e.iconName};
            }
            case 10: {
                DesktopItemEntity e = (DesktopItemEntity) entity;
                // 37 values, one for each ViewItemTable column in COLUMNS order; notiCount fills
                // noti_count.
                return new Object[] {(long) e.id, e.userId, (long) e.xP, (long) e.yP, (long) e.xL,
                        (long) e.yL, e.label, e.isSet ? 1L : 0L, e.type, e.pkg, (long) e.widgetId,
                        e.useMask ? 1L : 0L, e.parentFolder, e.resIdName, e.url, e.useTheme ? 1L : 0L,
                        e.themePackage, e.themeResIdName, e.time, (long) e.notiCount,
                        (long) e.folderIconIndex, e.isHidden ? 1L : 0L, e.isLocked ? 1L : 0L,
                        e.isSystemWidget ? 1L : 0L, e.infoName, (long) e.notiColor,
                        e.isCurrentUser ? 1L : 0L, (long) e.tintColor, e.color, (long) e.colorPos,
                        (long) e.spanX, (long) e.spanY, (long) e.widgetWidthDp, (long) e.widgetHeightDp,
                        (long) e.pageNo, e.rename, e.isResizeEnabled ? 1L : 0L};
            }
            case 11: {
                IconEntry e = (IconEntry) entity;
                return new Object[] {(long) e.id, e.iconPackId, e.packageName, e.activityName, e.iconPath,
                        e.drawableName};
            }
            default:
                // Any index outside 0 to 11 has no table.
                throw new IllegalArgumentException("No table " + table);
        }
    }
}
