/*
 * Runs a single fixed SQL statement against a DbConnection and returns what it produces. The
 * statement is chosen by the byte op code given at construction, and the two strings primary and
 * secondary fill its placeholders. execute casts the receiver, picks one private method, and
 * rethrows any failure unchanged through sneakyThrow. Each method follows the same steps: prepare
 * the statement, bind parameters by position, step, map columns by name onto a new entity, and
 * close the statement in a finally block. Single-row lookups return one entity or null, list
 * queries return an ArrayList that may be empty, and updates and deletes return null.
 */
package unnamed;

import java.util.ArrayList;

/**
 * An instance holds only the three final fields and is never mutated by execute. Each execute call
 * prepares and closes its own statement, so the same instance can run its operation again.
 */
public final class AppQuery implements SuspendFunction {
    /**
     * Selects the operation in execute: 0 and 1 read the apps section, 2 deletes from it, 3 and 4
     * read the life section, 5 and 6 read the play section, 7 deletes from it, 8 reads the task
     * bar table, 9 and 10 list view items, 11 and 12 update recycle bin icons, and any other value
     * lists Desktop items by label and package.
     */
    public final byte $op;
    /**
     * Bound to placeholder 1 in every operation. In the two update operations it is the new
     * resIdName value rather than a filter.
     */
    public final String primary;
    /**
     * Bound to placeholder 2 in every operation. In the updates it is the new themeResIdName. In
     * op 10 it is the parentFolder value that rows must differ from.
     */
    public final String secondary;

    /**
     * The arguments are stored as given, with no check on op or on null strings. The op byte comes
     * last here, unlike the field order.
     */
    public AppQuery(final String primary, final String secondary, final byte op) {
        this.$op = op;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object execute(final Object receiver) {
        // The whole switch sits inside the try, so a ClassCastException from a cast and any
        // checked exception from a query both reach the same catch.
        try {
            // The cases are listed out of numeric order, but only the value matters. For example,
            // op 9 goes to queryViewItemsByLabelType, and op 13 or -1 falls through to the default
            // branch.
            switch ($op) {
                case 11: {
                    // The receiver must be a DbConnection. Any other object fails the cast here,
                    // and the exception is rethrown by the catch below.
                    return updateRecycleBinIcon((DbConnection) receiver);
                }
                case 0: {
                    return queryAppsSectionByInfoAndUser((DbConnection) receiver);
                }
                case 1: {
                    return queryAppsSectionByPkgAndInfo((DbConnection) receiver);
                }
                case 2: {
                    return deleteAppsSectionByInfoAndUser((DbConnection) receiver);
                }
                case 6: {
                    return queryPlaySectionByInfoUser((DbConnection) receiver);
                }
                case 5: {
                    return queryPlaySectionByPkg((DbConnection) receiver);
                }
                case 8: {
                    return queryTaskBarApp((DbConnection) receiver);
                }
                case 3: {
                    return queryLifeSectionByInfoAndUser((DbConnection) receiver);
                }
                case 4: {
                    return queryLifeSectionByPkgAndInfo((DbConnection) receiver);
                }
                case 7: {
                    return deletePlaySectionByInfoAndUser((DbConnection) receiver);
                }
                case 9: {
                    return queryViewItemsByLabelType((DbConnection) receiver);
                }
                case 10: {
                    return queryViewItemsByPkgNotFolder((DbConnection) receiver);
                }
                case 12: {
                    return updateComputerRecycleBinIcon((DbConnection) receiver);
                }
                default: {
                    // Every op value outside 0 to 12 lands here, so a mistyped code runs the
                    // Desktop item query instead of failing.
                    return queryViewItemsByLabelPkgDesktop((DbConnection) receiver);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws and never returns a value. Writing throw before the call
            // tells the compiler this path ends, which satisfies execute's return requirement
            // without wrapping the throwable.
            throw sneakyThrow(thrown);
        }
    }

    private final Object deleteAppsSectionByInfoAndUser(final DbConnection receiver) throws Exception {
        // Both fields are copied to locals before the statement is prepared. Their values are the
        // same because the fields are final.
        final String primary = this.primary;
        final String secondary = this.secondary;
        // prepare runs outside the try. If it fails there is no statement yet, and the finally
        // block that closes it is never entered.
        DbStatement dbStatement = receiver.prepare("DELETE FROM StartMenuAppsSectionTable WHERE infoName = ? AND userId = ?");
        try {
            final DbStatement dbStatement2 = dbStatement;
            // A null field goes through bindNull instead of bindText. In SQL, infoName = NULL is
            // never true, so a null argument deletes no rows at all, not the rows whose column is
            // null.
            if (primary == null) {
                dbStatement2.bindNull(1);
            } else {
                dbStatement2.bindText(1, primary);
            }
            if (secondary == null) {
                dbStatement2.bindNull(2);
            } else {
                dbStatement2.bindText(2, secondary);
            }
            // A single step executes the DELETE. Its boolean result is ignored, and matching zero
            // rows is not treated as an error.
            dbStatement2.step();
            // A delete has no result value, so the caller of execute receives null.
            return null;
        }
        finally {
            // Closing in finally releases the statement whether binding, stepping, or the return
            // completes or throws.
            dbStatement.close();
        }
    }

    /**
     * Looks up at most one StartMenuAppsSectionTable row where infoName equals primary and userId
     * equals secondary. Returns an AppSettings, or null when nothing matches or either
     * argument is null.
     */
    private final Object queryAppsSectionByInfoAndUser(final DbConnection receiver) throws Exception {
        // LIMIT 1 stops the database after the first match, so at most one row ever reaches the
        // step below.
        final DbStatement n = receiver.prepare("SELECT * FROM StartMenuAppsSectionTable WHERE infoName = ? AND userId = ? LIMIT 1");
        AppSettings appsSectionInfo;
        try {
            final DbStatement dbStatement = n;
            final String primary = this.primary;
            if (primary == null) {
                dbStatement.bindNull(1);
            } else {
                dbStatement.bindText(1, primary);
            }
            final String secondary = this.secondary;
            if (secondary == null) {
                dbStatement.bindNull(2);
            } else {
                dbStatement.bindText(2, secondary);
            }
            // All column indexes are looked up by name once, before any row is read. SELECT *
            // column order therefore does not matter, but the names must match the table's
            // columns.
            final int columnIndexOrThrow = IconUtils.getColumnIndexOrThrow(dbStatement, "id");
            final int columnIndexOrThrow2 = IconUtils.getColumnIndexOrThrow(dbStatement, "userId");
            final int columnIndexOrThrow3 = IconUtils.getColumnIndexOrThrow(dbStatement, "name");
            final int columnIndexOrThrow4 = IconUtils.getColumnIndexOrThrow(dbStatement, "pkg");
            final int columnIndexOrThrow5 = IconUtils.getColumnIndexOrThrow(dbStatement, "infoName");
            final int columnIndexOrThrow6 = IconUtils.getColumnIndexOrThrow(dbStatement, "isLocked");
            final int columnIndexOrThrow7 = IconUtils.getColumnIndexOrThrow(dbStatement, "isCurrentUser");
            // One step either positions on the single possible row (true) or reports no match
            // (false), which leads to the null return.
            if (dbStatement.step()) {
                appsSectionInfo = new AppSettings();
                // The id column is stored in sortOrder, narrowed from long to int. Narrowing keeps
                // the low 32 bits, so a stored 2147483648 would become -2147483648.
                appsSectionInfo.sortOrder = (int)dbStatement.getLong(columnIndexOrThrow);
                // The columns are copied into AppSettings in this order: userId to title, name to
                // packageName, pkg to className, and infoName to userId. Each is copied as null
                // when the column is SQL NULL.
                if (dbStatement.isNull(columnIndexOrThrow2)) {
                    appsSectionInfo.title = null;
                }
                else {
                    appsSectionInfo.title = dbStatement.getText(columnIndexOrThrow2);
                }
                if (dbStatement.isNull(columnIndexOrThrow3)) {
                    appsSectionInfo.packageName = null;
                }
                else {
                    appsSectionInfo.packageName = dbStatement.getText(columnIndexOrThrow3);
                }
                if (dbStatement.isNull(columnIndexOrThrow4)) {
                    appsSectionInfo.className = null;
                }
                else {
                    appsSectionInfo.className = dbStatement.getText(columnIndexOrThrow4);
                }
                if (dbStatement.isNull(columnIndexOrThrow5)) {
                    appsSectionInfo.userId = null;
                }
                else {
                    appsSectionInfo.userId = dbStatement.getText(columnIndexOrThrow5);
                }
                // isLocked feeds hidden and isCurrentUser feeds visible. Any nonzero value means
                // true. The int cast happens before the comparison, so a stored 4294967296 narrows
                // to 0 and reads as false.
                appsSectionInfo.hidden = ((int)dbStatement.getLong(columnIndexOrThrow6) != 0);
                appsSectionInfo.visible = ((int)dbStatement.getLong(columnIndexOrThrow7) != 0);
            }
            else {
                appsSectionInfo = null;
            }
        }
        finally {
            // The statement is closed before the method returns, so the AppSettings is fully built
            // from the row before close.
            n.close();
        }
        return appsSectionInfo;
    }

    private final Object queryAppsSectionByPkgAndInfo(final DbConnection receiver) throws Exception {
        // Same table and column mapping as queryAppsSectionByInfoAndUser, but primary is matched
        // against pkg and secondary against infoName.
        final DbStatement n = receiver.prepare("SELECT * FROM StartMenuAppsSectionTable WHERE pkg = ? AND infoName = ? LIMIT 1");
        AppSettings appsSectionInfo;
        try {
            final DbStatement dbStatement = n;
            // A null primary or secondary is bound as NULL. The equality test then fails for every
            // row, and the method returns null.
            final String primary = this.primary;
            if (primary == null) {
                dbStatement.bindNull(1);
            } else {
                dbStatement.bindText(1, primary);
            }
            final String secondary = this.secondary;
            if (secondary == null) {
                dbStatement.bindNull(2);
            } else {
                dbStatement.bindText(2, secondary);
            }
            final int columnIndexOrThrow = IconUtils.getColumnIndexOrThrow(dbStatement, "id");
            final int columnIndexOrThrow2 = IconUtils.getColumnIndexOrThrow(dbStatement, "userId");
            final int columnIndexOrThrow3 = IconUtils.getColumnIndexOrThrow(dbStatement, "name");
            final int columnIndexOrThrow4 = IconUtils.getColumnIndexOrThrow(dbStatement, "pkg");
            final int columnIndexOrThrow5 = IconUtils.getColumnIndexOrThrow(dbStatement, "infoName");
            final int columnIndexOrThrow6 = IconUtils.getColumnIndexOrThrow(dbStatement, "isLocked");
            final int columnIndexOrThrow7 = IconUtils.getColumnIndexOrThrow(dbStatement, "isCurrentUser");
            // As in the lookup by infoName and userId, only one row is read because of LIMIT 1. A
            // false step yields null.
            if (dbStatement.step()) {
                appsSectionInfo = new AppSettings();
                // The same column-to-field mapping as the other apps-section lookup. id goes to
                // sortOrder with int narrowing, then userId, name, pkg and infoName go to title,
                // packageName, className and userId.
                appsSectionInfo.sortOrder = (int)dbStatement.getLong(columnIndexOrThrow);
                if (dbStatement.isNull(columnIndexOrThrow2)) {
                    appsSectionInfo.title = null;
                }
                else {
                    appsSectionInfo.title = dbStatement.getText(columnIndexOrThrow2);
                }
                if (dbStatement.isNull(columnIndexOrThrow3)) {
                    appsSectionInfo.packageName = null;
                }
                else {
                    appsSectionInfo.packageName = dbStatement.getText(columnIndexOrThrow3);
                }
                if (dbStatement.isNull(columnIndexOrThrow4)) {
                    appsSectionInfo.className = null;
                }
                else {
                    appsSectionInfo.className = dbStatement.getText(columnIndexOrThrow4);
                }
                if (dbStatement.isNull(columnIndexOrThrow5)) {
                    appsSectionInfo.userId = null;
                }
                else {
                    appsSectionInfo.userId = dbStatement.getText(columnIndexOrThrow5);
                }
                // A nonzero isLocked gives hidden = true and a nonzero isCurrentUser gives visible
                // = true. The values are cast to int before the comparison.
                appsSectionInfo.hidden = ((int)dbStatement.getLong(columnIndexOrThrow6) != 0);
                appsSectionInfo.visible = ((int)dbStatement.getLong(columnIndexOrThrow7) != 0);
            }
            else {
                appsSectionInfo = null;
            }
        }
        finally {
            n.close();
        }
        return appsSectionInfo;
    }

    /**
     * Deletes from the play section table with the same parameter order as the apps-section
     * delete: primary is infoName and secondary is userId.
     */
    private final Object deletePlaySectionByInfoAndUser(final DbConnection receiver) throws Exception {
        final String primary = this.primary;
        final String secondary = this.secondary;
        DbStatement dbStatement = receiver.prepare("DELETE FROM StartMenuPlaySectionTable WHERE infoName = ? AND userId = ?");
        try {
            final DbStatement dbStatement2 = dbStatement;
            // A null value binds NULL, which matches nothing under =, so the delete removes no
            // rows.
            if (primary == null) {
                dbStatement2.bindNull(1);
            } else {
                dbStatement2.bindText(1, primary);
            }
            if (secondary == null) {
                dbStatement2.bindNull(2);
            } else {
                dbStatement2.bindText(2, secondary);
            }
            // step executes the DELETE once. How many rows were removed is not reported back.
            dbStatement2.step();
            return null;
        }
        finally {
            dbStatement.close();
        }
    }

    private final Object queryPlaySectionByInfoUser(final DbConnection receiver) throws Exception {
        // Reads at most one play section row by infoName (primary) and userId (secondary). The
        // result is a PlaySectionInfo, or null when there is no match.
        final DbStatement n = receiver.prepare("SELECT * FROM StartMenuPlaySectionTable WHERE infoName = ? AND userId = ? LIMIT 1");
        PlaySectionInfo playSectionInfo;
        try {
            final DbStatement dbStatement = n;
            final String primary = this.primary;
            if (primary == null) {
                dbStatement.bindNull(1);
            } else {
                dbStatement.bindText(1, primary);
            }
            final String secondary = this.secondary;
            if (secondary == null) {
                dbStatement.bindNull(2);
            } else {
                dbStatement.bindText(2, secondary);
            }
            // The play table has the same seven column names as the apps table. Each index is
            // resolved before stepping.
            final int columnIndexOrThrow = IconUtils.getColumnIndexOrThrow(dbStatement, "id");
            final int columnIndexOrThrow2 = IconUtils.getColumnIndexOrThrow(dbStatement, "userId");
            final int columnIndexOrThrow3 = IconUtils.getColumnIndexOrThrow(dbStatement, "name");
            final int columnIndexOrThrow4 = IconUtils.getColumnIndexOrThrow(dbStatement, "pkg");
            final int columnIndexOrThrow5 = IconUtils.getColumnIndexOrThrow(dbStatement, "infoName");
            final int columnIndexOrThrow6 = IconUtils.getColumnIndexOrThrow(dbStatement, "isLocked");
            final int columnIndexOrThrow7 = IconUtils.getColumnIndexOrThrow(dbStatement, "isCurrentUser");
            if (dbStatement.step()) {
                playSectionInfo = new PlaySectionInfo();
                // Unlike the apps-section mapping, each column here goes to the field of the same
                // name. id is narrowed to int, so values above 2147483647 wrap to negative.
                playSectionInfo.id = (int)dbStatement.getLong(columnIndexOrThrow);
                if (dbStatement.isNull(columnIndexOrThrow2)) {
                    playSectionInfo.userId = null;
                }
                else {
                    playSectionInfo.userId = dbStatement.getText(columnIndexOrThrow2);
                }
                if (dbStatement.isNull(columnIndexOrThrow3)) {
                    playSectionInfo.name = null;
                }
                else {
                    playSectionInfo.name = dbStatement.getText(columnIndexOrThrow3);
                }
                if (dbStatement.isNull(columnIndexOrThrow4)) {
                    playSectionInfo.pkg = null;
                }
                else {
                    playSectionInfo.pkg = dbStatement.getText(columnIndexOrThrow4);
                }
                if (dbStatement.isNull(columnIndexOrThrow5)) {
                    playSectionInfo.infoName = null;
                }
                else {
                    playSectionInfo.infoName = dbStatement.getText(columnIndexOrThrow5);
                }
                // isLocked and isCurrentUser become booleans by testing the int-narrowed value
                // against zero.
                playSectionInfo.isLocked = ((int)dbStatement.getLong(columnIndexOrThrow6) != 0);
                playSectionInfo.isCurrentUser = ((int)dbStatement.getLong(columnIndexOrThrow7) != 0);
            }
            else {
                playSectionInfo = null;
            }
        }
        finally {
            // The statement is closed whether a row was found or not, and after any exception from
            // a read.
            n.close();
        }
        return playSectionInfo;
    }

    private final Object queryPlaySectionByPkg(final DbConnection receiver) throws Exception {
        // Matches pkg against primary and infoName against secondary, both required by the WHERE
        // clause. LIMIT 1 keeps the result to a single row.
        final DbStatement n = receiver.prepare("SELECT * FROM StartMenuPlaySectionTable WHERE pkg = ? AND infoName = ? LIMIT 1");
        PlaySectionInfo playSectionInfo;
        try {
            final DbStatement dbStatement = n;
            final String primary = this.primary;
            if (primary == null) {
                dbStatement.bindNull(1);
            } else {
                dbStatement.bindText(1, primary);
            }
            final String secondary = this.secondary;
            if (secondary == null) {
                dbStatement.bindNull(2);
            } else {
                dbStatement.bindText(2, secondary);
            }
            final int columnIndexOrThrow = IconUtils.getColumnIndexOrThrow(dbStatement, "id");
            final int columnIndexOrThrow2 = IconUtils.getColumnIndexOrThrow(dbStatement, "userId");
            final int columnIndexOrThrow3 = IconUtils.getColumnIndexOrThrow(dbStatement, "name");
            final int columnIndexOrThrow4 = IconUtils.getColumnIndexOrThrow(dbStatement, "pkg");
            final int columnIndexOrThrow5 = IconUtils.getColumnIndexOrThrow(dbStatement, "infoName");
            final int columnIndexOrThrow6 = IconUtils.getColumnIndexOrThrow(dbStatement, "isLocked");
            final int columnIndexOrThrow7 = IconUtils.getColumnIndexOrThrow(dbStatement, "isCurrentUser");
            // A false step means no row has this pkg and infoName pair, and the method returns
            // null.
            if (dbStatement.step()) {
                playSectionInfo = new PlaySectionInfo();
                // The columns map one-to-one onto the PlaySectionInfo fields, the same way as in
                // queryPlaySectionByInfoUser.
                playSectionInfo.id = (int)dbStatement.getLong(columnIndexOrThrow);
                if (dbStatement.isNull(columnIndexOrThrow2)) {
                    playSectionInfo.userId = null;
                }
                else {
                    playSectionInfo.userId = dbStatement.getText(columnIndexOrThrow2);
                }
                if (dbStatement.isNull(columnIndexOrThrow3)) {
                    playSectionInfo.name = null;
                }
                else {
                    playSectionInfo.name = dbStatement.getText(columnIndexOrThrow3);
                }
                if (dbStatement.isNull(columnIndexOrThrow4)) {
                    playSectionInfo.pkg = null;
                }
                else {
                    playSectionInfo.pkg = dbStatement.getText(columnIndexOrThrow4);
                }
                if (dbStatement.isNull(columnIndexOrThrow5)) {
                    playSectionInfo.infoName = null;
                }
                else {
                    playSectionInfo.infoName = dbStatement.getText(columnIndexOrThrow5);
                }
                // Booleans come from comparing the narrowed int value with zero.
                playSectionInfo.isLocked = ((int)dbStatement.getLong(columnIndexOrThrow6) != 0);
                playSectionInfo.isCurrentUser = ((int)dbStatement.getLong(columnIndexOrThrow7) != 0);
            }
            else {
                playSectionInfo = null;
            }
        }
        finally {
            n.close();
        }
        return playSectionInfo;
    }

    /**
     * Sets the icon resource names on view items. primary is the new resIdName and secondary the
     * new themeResIdName; the row filter is fixed.
     */
    private final Object updateComputerRecycleBinIcon(final DbConnection receiver) throws Exception {
        final String primary = this.primary;
        final String secondary = this.secondary;
        // Placeholders are numbered from 1 in order of appearance: the two SET values come first,
        // then the two WHERE values.
        DbStatement dbStatement = receiver.prepare("UPDATE ViewItemTable SET resIdName = ?, themeResIdName = ? WHERE pkg = ? AND type = ?");
        try {
            final DbStatement dbStatement2 = dbStatement;
            // Here the fields go through bindText directly, with no null branch as in the queries.
            dbStatement2.bindText(1, primary);
            dbStatement2.bindText(2, secondary);
            // The rows are selected by these two literals, not by the fields. Every row with this
            // pkg and type SystemIcon is updated, whether there are none or many.
            dbStatement2.bindText(3, "computer.recycle.bin");
            dbStatement2.bindText(4, "SystemIcon");
            // One step runs the UPDATE. How many rows changed is not returned; the method yields
            // null.
            dbStatement2.step();
            return null;
        }
        finally {
            // Closing in finally releases the statement even if a bind or the update throws.
            dbStatement.close();
        }
    }

    /**
     * Reads the TaskBarAppPackageTable row where Package = primary and Info = secondary. There is
     * no LIMIT, so extra matches are fetched by the database but ignored; only the first row
     * becomes the AppLockEntity.
     */
    private final Object queryTaskBarApp(final DbConnection receiver) throws Exception {
        // The task bar table uses capitalized column names Package, Info and Name, unlike the
        // lowercase pkg, infoName and name of the section tables.
        final DbStatement n = receiver.prepare("SELECT * FROM TaskBarAppPackageTable WHERE Package = ? AND Info = ?");
        AppLockEntity appEntity;
        try {
            final DbStatement dbStatement = n;
            final String primary = this.primary;
            if (primary == null) {
                dbStatement.bindNull(1);
            } else {
                dbStatement.bindText(1, primary);
            }
            final String secondary = this.secondary;
            if (secondary == null) {
                dbStatement.bindNull(2);
            } else {
                dbStatement.bindText(2, secondary);
            }
            // These names must be spelled as this table defines them. Reusing pkg or infoName here
            // would not refer to this table's columns.
            final int columnIndexOrThrow = IconUtils.getColumnIndexOrThrow(dbStatement, "id");
            final int columnIndexOrThrow2 = IconUtils.getColumnIndexOrThrow(dbStatement, "userId");
            final int columnIndexOrThrow3 = IconUtils.getColumnIndexOrThrow(dbStatement, "Name");
            final int columnIndexOrThrow4 = IconUtils.getColumnIndexOrThrow(dbStatement, "Package");
            final int columnIndexOrThrow5 = IconUtils.getColumnIndexOrThrow(dbStatement, "Info");
            final int columnIndexOrThrow6 = IconUtils.getColumnIndexOrThrow(dbStatement, "isLocked");
            final int columnIndexOrThrow7 = IconUtils.getColumnIndexOrThrow(dbStatement, "isCurrentUser");
            // Only one step is taken, so at most one AppLockEntity is built even if several rows
            // match.
            if (dbStatement.step()) {
                appEntity = new AppLockEntity();
                // id is narrowed to int. The text columns keep SQL NULL as Java null through the
                // isNull checks.
                appEntity.id = (int)dbStatement.getLong(columnIndexOrThrow);
                appEntity.userId = (dbStatement.isNull(columnIndexOrThrow2) ? null : dbStatement.getText(columnIndexOrThrow2));
                appEntity.name = (dbStatement.isNull(columnIndexOrThrow3) ? null : dbStatement.getText(columnIndexOrThrow3));
                appEntity.packageName = (dbStatement.isNull(columnIndexOrThrow4) ? null : dbStatement.getText(columnIndexOrThrow4));
                appEntity.info = (dbStatement.isNull(columnIndexOrThrow5) ? null : dbStatement.getText(columnIndexOrThrow5));
                // Nonzero column values give true. The int cast comes first, so only the low 32
                // bits are tested.
                appEntity.isLocked = ((int)dbStatement.getLong(columnIndexOrThrow6) != 0);
                appEntity.isCurrentUser = ((int)dbStatement.getLong(columnIndexOrThrow7) != 0);
            }
            else {
                appEntity = null;
            }
        }
        finally {
            n.close();
        }
        return appEntity;
    }

    private final Object queryLifeSectionByInfoAndUser(final DbConnection receiver) throws Exception {
        // Reads the life section table, which uses Info and Package like the task bar table, plus
        // color and resourceId. primary matches Info and secondary matches userId.
        final DbStatement n = receiver.prepare("SELECT * FROM StartMenuLifeSectionTable WHERE Info = ? AND userId = ? LIMIT 1");
        StartMenuAppEntity lifeSectionInfo;
        try {
            final DbStatement dbStatement = n;
            final String primary = this.primary;
            if (primary == null) {
                dbStatement.bindNull(1);
            } else {
                dbStatement.bindText(1, primary);
            }
            final String secondary = this.secondary;
            if (secondary == null) {
                dbStatement.bindNull(2);
            } else {
                dbStatement.bindText(2, secondary);
            }
            // Nine column indexes are resolved here, two more than the other section tables need.
            final int columnIndexOrThrow = IconUtils.getColumnIndexOrThrow(dbStatement, "id");
            final int columnIndexOrThrow2 = IconUtils.getColumnIndexOrThrow(dbStatement, "userId");
            final int columnIndexOrThrow3 = IconUtils.getColumnIndexOrThrow(dbStatement, "Name");
            final int columnIndexOrThrow4 = IconUtils.getColumnIndexOrThrow(dbStatement, "Package");
            final int columnIndexOrThrow5 = IconUtils.getColumnIndexOrThrow(dbStatement, "Info");
            final int columnIndexOrThrow6 = IconUtils.getColumnIndexOrThrow(dbStatement, "isLocked");
            final int columnIndexOrThrow7 = IconUtils.getColumnIndexOrThrow(dbStatement, "isCurrentUser");
            final int columnIndexOrThrow8 = IconUtils.getColumnIndexOrThrow(dbStatement, "color");
            final int columnIndexOrThrow9 = IconUtils.getColumnIndexOrThrow(dbStatement, "resourceId");
            // LIMIT 1 leaves at most one row. No match returns null.
            if (dbStatement.step()) {
                lifeSectionInfo = new StartMenuAppEntity();
                // The columns map onto StartMenuAppEntity fields of matching meaning, with id
                // narrowed to int.
                lifeSectionInfo.id = (int)dbStatement.getLong(columnIndexOrThrow);
                lifeSectionInfo.userId = (dbStatement.isNull(columnIndexOrThrow2) ? null : dbStatement.getText(columnIndexOrThrow2));
                lifeSectionInfo.name = (dbStatement.isNull(columnIndexOrThrow3) ? null : dbStatement.getText(columnIndexOrThrow3));
                lifeSectionInfo.pkg = (dbStatement.isNull(columnIndexOrThrow4) ? null : dbStatement.getText(columnIndexOrThrow4));
                lifeSectionInfo.info = (dbStatement.isNull(columnIndexOrThrow5) ? null : dbStatement.getText(columnIndexOrThrow5));
                lifeSectionInfo.isLocked = ((int)dbStatement.getLong(columnIndexOrThrow6) != 0);
                lifeSectionInfo.isCurrentUser = ((int)dbStatement.getLong(columnIndexOrThrow7) != 0);
                // color and resourceId are read as text, not numbers, and are null when the column
                // is NULL.
                lifeSectionInfo.color = (dbStatement.isNull(columnIndexOrThrow8) ? null : dbStatement.getText(columnIndexOrThrow8));
                lifeSectionInfo.resourceId = (dbStatement.isNull(columnIndexOrThrow9) ? null : dbStatement.getText(columnIndexOrThrow9));
            }
            else {
                lifeSectionInfo = null;
            }
        }
        finally {
            n.close();
        }
        return lifeSectionInfo;
    }

    private final Object queryLifeSectionByPkgAndInfo(final DbConnection receiver) throws Exception {
        // Same table and mapping as queryLifeSectionByInfoAndUser, but primary is matched against
        // Package and secondary against Info.
        final DbStatement n = receiver.prepare("SELECT * FROM StartMenuLifeSectionTable WHERE Package = ? AND Info = ? LIMIT 1");
        StartMenuAppEntity lifeSectionInfo;
        try {
            final DbStatement dbStatement = n;
            // A null argument binds NULL, which no row satisfies under =, so the result is null.
            final String primary = this.primary;
            if (primary == null) {
                dbStatement.bindNull(1);
            } else {
                dbStatement.bindText(1, primary);
            }
            final String secondary = this.secondary;
            if (secondary == null) {
                dbStatement.bindNull(2);
            } else {
                dbStatement.bindText(2, secondary);
            }
            final int columnIndexOrThrow = IconUtils.getColumnIndexOrThrow(dbStatement, "id");
            final int columnIndexOrThrow2 = IconUtils.getColumnIndexOrThrow(dbStatement, "userId");
            final int columnIndexOrThrow3 = IconUtils.getColumnIndexOrThrow(dbStatement, "Name");
            final int columnIndexOrThrow4 = IconUtils.getColumnIndexOrThrow(dbStatement, "Package");
            final int columnIndexOrThrow5 = IconUtils.getColumnIndexOrThrow(dbStatement, "Info");
            final int columnIndexOrThrow6 = IconUtils.getColumnIndexOrThrow(dbStatement, "isLocked");
            final int columnIndexOrThrow7 = IconUtils.getColumnIndexOrThrow(dbStatement, "isCurrentUser");
            final int columnIndexOrThrow8 = IconUtils.getColumnIndexOrThrow(dbStatement, "color");
            final int columnIndexOrThrow9 = IconUtils.getColumnIndexOrThrow(dbStatement, "resourceId");
            // A single step reads the first row, if there is one.
            if (dbStatement.step()) {
                lifeSectionInfo = new StartMenuAppEntity();
                lifeSectionInfo.id = (int)dbStatement.getLong(columnIndexOrThrow);
                lifeSectionInfo.userId = (dbStatement.isNull(columnIndexOrThrow2) ? null : dbStatement.getText(columnIndexOrThrow2));
                lifeSectionInfo.name = (dbStatement.isNull(columnIndexOrThrow3) ? null : dbStatement.getText(columnIndexOrThrow3));
                lifeSectionInfo.pkg = (dbStatement.isNull(columnIndexOrThrow4) ? null : dbStatement.getText(columnIndexOrThrow4));
                lifeSectionInfo.info = (dbStatement.isNull(columnIndexOrThrow5) ? null : dbStatement.getText(columnIndexOrThrow5));
                lifeSectionInfo.isLocked = ((int)dbStatement.getLong(columnIndexOrThrow6) != 0);
                lifeSectionInfo.isCurrentUser = ((int)dbStatement.getLong(columnIndexOrThrow7) != 0);
                // color and resourceId are copied as text or null, the same as in the other
                // life-section lookup.
                lifeSectionInfo.color = (dbStatement.isNull(columnIndexOrThrow8) ? null : dbStatement.getText(columnIndexOrThrow8));
                lifeSectionInfo.resourceId = (dbStatement.isNull(columnIndexOrThrow9) ? null : dbStatement.getText(columnIndexOrThrow9));
            }
            else {
                lifeSectionInfo = null;
            }
        }
        finally {
            n.close();
        }
        return lifeSectionInfo;
    }

    private final Object queryViewItemsByLabelType(final DbConnection receiver) throws Exception {
        // There is no LIMIT, so every view item whose label equals primary and whose type equals
        // secondary is returned.
        final DbStatement n = receiver.prepare("SELECT * FROM ViewItemTable WHERE label = ? AND type = ?");
        ArrayList<DesktopItemEntity> list;
        try {
            final DbStatement dbStatement = n;
            final String primary = this.primary;
            if (primary == null) {
                dbStatement.bindNull(1);
            } else {
                dbStatement.bindText(1, primary);
            }
            final String secondary = this.secondary;
            if (secondary == null) {
                dbStatement.bindNull(2);
            } else {
                dbStatement.bindText(2, secondary);
            }
            // The 37 column indexes are resolved once, outside the row loop, so each row costs
            // only the reads.
            final int columnIndexOrThrow = IconUtils.getColumnIndexOrThrow(dbStatement, "id");
            final int columnIndexOrThrow2 = IconUtils.getColumnIndexOrThrow(dbStatement, "userId");
            final int columnIndexOrThrow3 = IconUtils.getColumnIndexOrThrow(dbStatement, "xP");
            final int columnIndexOrThrow4 = IconUtils.getColumnIndexOrThrow(dbStatement, "yP");
            final int columnIndexOrThrow5 = IconUtils.getColumnIndexOrThrow(dbStatement, "xL");
            final int columnIndexOrThrow6 = IconUtils.getColumnIndexOrThrow(dbStatement, "yL");
            final int columnIndexOrThrow7 = IconUtils.getColumnIndexOrThrow(dbStatement, "label");
            final int columnIndexOrThrow8 = IconUtils.getColumnIndexOrThrow(dbStatement, "isSet");
            final int columnIndexOrThrow9 = IconUtils.getColumnIndexOrThrow(dbStatement, "type");
            final int columnIndexOrThrow10 = IconUtils.getColumnIndexOrThrow(dbStatement, "pkg");
            final int columnIndexOrThrow11 = IconUtils.getColumnIndexOrThrow(dbStatement, "widgetId");
            final int columnIndexOrThrow12 = IconUtils.getColumnIndexOrThrow(dbStatement, "useMask");
            final int columnIndexOrThrow13 = IconUtils.getColumnIndexOrThrow(dbStatement, "parentFolder");
            final int columnIndexOrThrow14 = IconUtils.getColumnIndexOrThrow(dbStatement, "resIdName");
            final int columnIndexOrThrow15 = IconUtils.getColumnIndexOrThrow(dbStatement, "url");
            final int columnIndexOrThrow16 = IconUtils.getColumnIndexOrThrow(dbStatement, "useTheme");
            final int columnIndexOrThrow17 = IconUtils.getColumnIndexOrThrow(dbStatement, "themePackage");
            final int columnIndexOrThrow18 = IconUtils.getColumnIndexOrThrow(dbStatement, "themeResIdName");
            final int columnIndexOrThrow19 = IconUtils.getColumnIndexOrThrow(dbStatement, "time");
            final int columnIndexOrThrow20 = IconUtils.getColumnIndexOrThrow(dbStatement, "noti_count");
            final int columnIndexOrThrow21 = IconUtils.getColumnIndexOrThrow(dbStatement, "folderIconIndex");
            final int columnIndexOrThrow22 = IconUtils.getColumnIndexOrThrow(dbStatement, "isHidden");
            final int columnIndexOrThrow23 = IconUtils.getColumnIndexOrThrow(dbStatement, "isLocked");
            final int columnIndexOrThrow24 = IconUtils.getColumnIndexOrThrow(dbStatement, "isSystemWidget");
            final int columnIndexOrThrow25 = IconUtils.getColumnIndexOrThrow(dbStatement, "infoName");
            final int columnIndexOrThrow26 = IconUtils.getColumnIndexOrThrow(dbStatement, "notiColor");
            final int columnIndexOrThrow27 = IconUtils.getColumnIndexOrThrow(dbStatement, "isCurrentUser");
            final int columnIndexOrThrow28 = IconUtils.getColumnIndexOrThrow(dbStatement, "tintColor");
            final int columnIndexOrThrow29 = IconUtils.getColumnIndexOrThrow(dbStatement, "color");
            final int columnIndexOrThrow30 = IconUtils.getColumnIndexOrThrow(dbStatement, "colorPos");
            final int columnIndexOrThrow31 = IconUtils.getColumnIndexOrThrow(dbStatement, "spanX");
            final int columnIndexOrThrow32 = IconUtils.getColumnIndexOrThrow(dbStatement, "spanY");
            final int columnIndexOrThrow33 = IconUtils.getColumnIndexOrThrow(dbStatement, "widgetWidthDp");
            final int columnIndexOrThrow34 = IconUtils.getColumnIndexOrThrow(dbStatement, "widgetHeightDp");
            final int columnIndexOrThrow35 = IconUtils.getColumnIndexOrThrow(dbStatement, "pageNo");
            final int columnIndexOrThrow36 = IconUtils.getColumnIndexOrThrow(dbStatement, "rename");
            final int columnIndexOrThrow37 = IconUtils.getColumnIndexOrThrow(dbStatement, "isResizeEnabled");
            // The list is created before the loop. No matching rows therefore gives an empty list,
            // never null.
            final ArrayList<DesktopItemEntity> c = new ArrayList<DesktopItemEntity>();
            // Each step advances one row. The loop ends when step returns false after the last
            // match.
            while (dbStatement.step()) {
                // list and c refer to the same ArrayList, so adding through list fills the list
                // that is returned.
                list = c;
                final DesktopItemEntity desktopItemEntity = new DesktopItemEntity();
                // The position, size and count columns (id, xP, yP, xL, yL, widgetId and the
                // others read with getLong) are all narrowed from long to int by keeping the low
                // 32 bits.
                desktopItemEntity.id = (int)dbStatement.getLong(columnIndexOrThrow);
                desktopItemEntity.userId = (dbStatement.isNull(columnIndexOrThrow2) ? null : dbStatement.getText(columnIndexOrThrow2));
                desktopItemEntity.xP = (int)dbStatement.getLong(columnIndexOrThrow3);
                desktopItemEntity.yP = (int)dbStatement.getLong(columnIndexOrThrow4);
                desktopItemEntity.xL = (int)dbStatement.getLong(columnIndexOrThrow5);
                desktopItemEntity.yL = (int)dbStatement.getLong(columnIndexOrThrow6);
                desktopItemEntity.label = (dbStatement.isNull(columnIndexOrThrow7) ? null : dbStatement.getText(columnIndexOrThrow7));
                // The flag columns, such as isSet, useMask, useTheme and isHidden, are true for
                // any nonzero int-narrowed value.
                desktopItemEntity.isSet = ((int)dbStatement.getLong(columnIndexOrThrow8) != 0);
                desktopItemEntity.type = (dbStatement.isNull(columnIndexOrThrow9) ? null : dbStatement.getText(columnIndexOrThrow9));
                desktopItemEntity.pkg = (dbStatement.isNull(columnIndexOrThrow10) ? null : dbStatement.getText(columnIndexOrThrow10));
                desktopItemEntity.widgetId = (int)dbStatement.getLong(columnIndexOrThrow11);
                desktopItemEntity.useMask = ((int)dbStatement.getLong(columnIndexOrThrow12) != 0);
                desktopItemEntity.parentFolder = (dbStatement.isNull(columnIndexOrThrow13) ? null : dbStatement.getText(columnIndexOrThrow13));
                desktopItemEntity.resIdName = (dbStatement.isNull(columnIndexOrThrow14) ? null : dbStatement.getText(columnIndexOrThrow14));
                desktopItemEntity.url = (dbStatement.isNull(columnIndexOrThrow15) ? null : dbStatement.getText(columnIndexOrThrow15));
                desktopItemEntity.useTheme = ((int)dbStatement.getLong(columnIndexOrThrow16) != 0);
                desktopItemEntity.themePackage = (dbStatement.isNull(columnIndexOrThrow17) ? null : dbStatement.getText(columnIndexOrThrow17));
                desktopItemEntity.themeResIdName = (dbStatement.isNull(columnIndexOrThrow18) ? null : dbStatement.getText(columnIndexOrThrow18));
                // time, color and rename are stored as text columns and keep SQL NULL as Java
                // null.
                desktopItemEntity.time = (dbStatement.isNull(columnIndexOrThrow19) ? null : dbStatement.getText(columnIndexOrThrow19));
                // The noti_count column feeds notiCount. This is the one place where the column
                // name and field name differ in spelling.
                desktopItemEntity.notiCount = (int)dbStatement.getLong(columnIndexOrThrow20);
                desktopItemEntity.folderIconIndex = (int)dbStatement.getLong(columnIndexOrThrow21);
                desktopItemEntity.isHidden = ((int)dbStatement.getLong(columnIndexOrThrow22) != 0);
                desktopItemEntity.isLocked = ((int)dbStatement.getLong(columnIndexOrThrow23) != 0);
                desktopItemEntity.isSystemWidget = ((int)dbStatement.getLong(columnIndexOrThrow24) != 0);
                desktopItemEntity.infoName = (dbStatement.isNull(columnIndexOrThrow25) ? null : dbStatement.getText(columnIndexOrThrow25));
                desktopItemEntity.notiColor = (int)dbStatement.getLong(columnIndexOrThrow26);
                desktopItemEntity.isCurrentUser = ((int)dbStatement.getLong(columnIndexOrThrow27) != 0);
                desktopItemEntity.tintColor = (int)dbStatement.getLong(columnIndexOrThrow28);
                desktopItemEntity.color = (dbStatement.isNull(columnIndexOrThrow29) ? null : dbStatement.getText(columnIndexOrThrow29));
                desktopItemEntity.colorPos = (int)dbStatement.getLong(columnIndexOrThrow30);
                desktopItemEntity.spanX = (int)dbStatement.getLong(columnIndexOrThrow31);
                desktopItemEntity.spanY = (int)dbStatement.getLong(columnIndexOrThrow32);
                desktopItemEntity.widgetWidthDp = (int)dbStatement.getLong(columnIndexOrThrow33);
                desktopItemEntity.widgetHeightDp = (int)dbStatement.getLong(columnIndexOrThrow34);
                desktopItemEntity.pageNo = (int)dbStatement.getLong(columnIndexOrThrow35);
                desktopItemEntity.rename = (dbStatement.isNull(columnIndexOrThrow36) ? null : dbStatement.getText(columnIndexOrThrow36));
                desktopItemEntity.isResizeEnabled = ((int)dbStatement.getLong(columnIndexOrThrow37) != 0);
                // Items are appended in the order the database returns them. With no ORDER BY, SQL
                // does not fix that order.
                list.add(desktopItemEntity);
            }
            // Returning from inside try still runs the finally block, so the statement is closed
            // before the caller receives the list.
            return c;
        }
        finally {
            n.close();
        }
    }

    /**
     * Sets resIdName to primary and themeResIdName to secondary on matching view items. Rows are
     * selected by label, not by pkg as in updateComputerRecycleBinIcon.
     */
    private final Object updateRecycleBinIcon(final DbConnection receiver) throws Exception {
        final String primary = this.primary;
        final String secondary = this.secondary;
        // Placeholders 1 and 2 are the SET values and 3 and 4 the WHERE values, matching the bind
        // order below.
        DbStatement dbStatement = receiver.prepare("UPDATE ViewItemTable SET resIdName = ?, themeResIdName = ? WHERE label = ? AND type = ?");
        try {
            final DbStatement dbStatement2 = dbStatement;
            // Both fields are passed to bindText without the null branch used by the queries.
            dbStatement2.bindText(1, primary);
            dbStatement2.bindText(2, secondary);
            // The label and type literals choose the rows. Every view item with this label and
            // type SystemIcon gets the new names.
            dbStatement2.bindText(3, "Recycle Bin");
            dbStatement2.bindText(4, "SystemIcon");
            // A single step performs the UPDATE. The method returns null whether any row changed
            // or not.
            dbStatement2.step();
            return null;
        }
        finally {
            dbStatement.close();
        }
    }

    private final Object queryViewItemsByLabelPkgDesktop(final DbConnection receiver) throws Exception {
        // Three placeholders: label from primary, pkg from secondary, and parentFolder fixed
        // below.
        final DbStatement n = receiver.prepare("SELECT * FROM ViewItemTable WHERE label = ? AND pkg = ? AND parentFolder = ?");
        ArrayList<DesktopItemEntity> list;
        try {
            final DbStatement dbStatement = n;
            final String primary = this.primary;
            if (primary == null) {
                dbStatement.bindNull(1);
            } else {
                dbStatement.bindText(1, primary);
            }
            final String secondary = this.secondary;
            if (secondary == null) {
                dbStatement.bindNull(2);
            } else {
                dbStatement.bindText(2, secondary);
            }
            // The third placeholder is bound after the two fields. Only items whose parentFolder
            // equals this literal are returned, so items inside other folders are left out.
            dbStatement.bindText(3, "Desktop");
            // The same 37 column lookups as queryViewItemsByLabelType, resolved before the loop
            // and reused for every row.
            final int columnIndexOrThrow = IconUtils.getColumnIndexOrThrow(dbStatement, "id");
            final int columnIndexOrThrow2 = IconUtils.getColumnIndexOrThrow(dbStatement, "userId");
            final int columnIndexOrThrow3 = IconUtils.getColumnIndexOrThrow(dbStatement, "xP");
            final int columnIndexOrThrow4 = IconUtils.getColumnIndexOrThrow(dbStatement, "yP");
            final int columnIndexOrThrow5 = IconUtils.getColumnIndexOrThrow(dbStatement, "xL");
            final int columnIndexOrThrow6 = IconUtils.getColumnIndexOrThrow(dbStatement, "yL");
            final int columnIndexOrThrow7 = IconUtils.getColumnIndexOrThrow(dbStatement, "label");
            final int columnIndexOrThrow8 = IconUtils.getColumnIndexOrThrow(dbStatement, "isSet");
            final int columnIndexOrThrow9 = IconUtils.getColumnIndexOrThrow(dbStatement, "type");
            final int columnIndexOrThrow10 = IconUtils.getColumnIndexOrThrow(dbStatement, "pkg");
            final int columnIndexOrThrow11 = IconUtils.getColumnIndexOrThrow(dbStatement, "widgetId");
            final int columnIndexOrThrow12 = IconUtils.getColumnIndexOrThrow(dbStatement, "useMask");
            final int columnIndexOrThrow13 = IconUtils.getColumnIndexOrThrow(dbStatement, "parentFolder");
            final int columnIndexOrThrow14 = IconUtils.getColumnIndexOrThrow(dbStatement, "resIdName");
            final int columnIndexOrThrow15 = IconUtils.getColumnIndexOrThrow(dbStatement, "url");
            final int columnIndexOrThrow16 = IconUtils.getColumnIndexOrThrow(dbStatement, "useTheme");
            final int columnIndexOrThrow17 = IconUtils.getColumnIndexOrThrow(dbStatement, "themePackage");
            final int columnIndexOrThrow18 = IconUtils.getColumnIndexOrThrow(dbStatement, "themeResIdName");
            final int columnIndexOrThrow19 = IconUtils.getColumnIndexOrThrow(dbStatement, "time");
            final int columnIndexOrThrow20 = IconUtils.getColumnIndexOrThrow(dbStatement, "noti_count");
            final int columnIndexOrThrow21 = IconUtils.getColumnIndexOrThrow(dbStatement, "folderIconIndex");
            final int columnIndexOrThrow22 = IconUtils.getColumnIndexOrThrow(dbStatement, "isHidden");
            final int columnIndexOrThrow23 = IconUtils.getColumnIndexOrThrow(dbStatement, "isLocked");
            final int columnIndexOrThrow24 = IconUtils.getColumnIndexOrThrow(dbStatement, "isSystemWidget");
            final int columnIndexOrThrow25 = IconUtils.getColumnIndexOrThrow(dbStatement, "infoName");
            final int columnIndexOrThrow26 = IconUtils.getColumnIndexOrThrow(dbStatement, "notiColor");
            final int columnIndexOrThrow27 = IconUtils.getColumnIndexOrThrow(dbStatement, "isCurrentUser");
            final int columnIndexOrThrow28 = IconUtils.getColumnIndexOrThrow(dbStatement, "tintColor");
            final int columnIndexOrThrow29 = IconUtils.getColumnIndexOrThrow(dbStatement, "color");
            final int columnIndexOrThrow30 = IconUtils.getColumnIndexOrThrow(dbStatement, "colorPos");
            final int columnIndexOrThrow31 = IconUtils.getColumnIndexOrThrow(dbStatement, "spanX");
            final int columnIndexOrThrow32 = IconUtils.getColumnIndexOrThrow(dbStatement, "spanY");
            final int columnIndexOrThrow33 = IconUtils.getColumnIndexOrThrow(dbStatement, "widgetWidthDp");
            final int columnIndexOrThrow34 = IconUtils.getColumnIndexOrThrow(dbStatement, "widgetHeightDp");
            final int columnIndexOrThrow35 = IconUtils.getColumnIndexOrThrow(dbStatement, "pageNo");
            final int columnIndexOrThrow36 = IconUtils.getColumnIndexOrThrow(dbStatement, "rename");
            final int columnIndexOrThrow37 = IconUtils.getColumnIndexOrThrow(dbStatement, "isResizeEnabled");
            // The list exists before any row is read, so no match returns an empty list.
            final ArrayList<DesktopItemEntity> c = new ArrayList<DesktopItemEntity>();
            // One DesktopItemEntity is built per matching row until step returns false.
            while (dbStatement.step()) {
                list = c;
                final DesktopItemEntity desktopItemEntity = new DesktopItemEntity();
                // Numeric columns are narrowed to int, and the text columns keep null for SQL
                // NULL.
                desktopItemEntity.id = (int)dbStatement.getLong(columnIndexOrThrow);
                desktopItemEntity.userId = (dbStatement.isNull(columnIndexOrThrow2) ? null : dbStatement.getText(columnIndexOrThrow2));
                desktopItemEntity.xP = (int)dbStatement.getLong(columnIndexOrThrow3);
                desktopItemEntity.yP = (int)dbStatement.getLong(columnIndexOrThrow4);
                desktopItemEntity.xL = (int)dbStatement.getLong(columnIndexOrThrow5);
                desktopItemEntity.yL = (int)dbStatement.getLong(columnIndexOrThrow6);
                desktopItemEntity.label = (dbStatement.isNull(columnIndexOrThrow7) ? null : dbStatement.getText(columnIndexOrThrow7));
                desktopItemEntity.isSet = ((int)dbStatement.getLong(columnIndexOrThrow8) != 0);
                desktopItemEntity.type = (dbStatement.isNull(columnIndexOrThrow9) ? null : dbStatement.getText(columnIndexOrThrow9));
                desktopItemEntity.pkg = (dbStatement.isNull(columnIndexOrThrow10) ? null : dbStatement.getText(columnIndexOrThrow10));
                desktopItemEntity.widgetId = (int)dbStatement.getLong(columnIndexOrThrow11);
                desktopItemEntity.useMask = ((int)dbStatement.getLong(columnIndexOrThrow12) != 0);
                desktopItemEntity.parentFolder = (dbStatement.isNull(columnIndexOrThrow13) ? null : dbStatement.getText(columnIndexOrThrow13));
                desktopItemEntity.resIdName = (dbStatement.isNull(columnIndexOrThrow14) ? null : dbStatement.getText(columnIndexOrThrow14));
                desktopItemEntity.url = (dbStatement.isNull(columnIndexOrThrow15) ? null : dbStatement.getText(columnIndexOrThrow15));
                desktopItemEntity.useTheme = ((int)dbStatement.getLong(columnIndexOrThrow16) != 0);
                desktopItemEntity.themePackage = (dbStatement.isNull(columnIndexOrThrow17) ? null : dbStatement.getText(columnIndexOrThrow17));
                desktopItemEntity.themeResIdName = (dbStatement.isNull(columnIndexOrThrow18) ? null : dbStatement.getText(columnIndexOrThrow18));
                desktopItemEntity.time = (dbStatement.isNull(columnIndexOrThrow19) ? null : dbStatement.getText(columnIndexOrThrow19));
                desktopItemEntity.notiCount = (int)dbStatement.getLong(columnIndexOrThrow20);
                desktopItemEntity.folderIconIndex = (int)dbStatement.getLong(columnIndexOrThrow21);
                // isHidden, isLocked and isSystemWidget are true when the narrowed value is
                // nonzero.
                desktopItemEntity.isHidden = ((int)dbStatement.getLong(columnIndexOrThrow22) != 0);
                desktopItemEntity.isLocked = ((int)dbStatement.getLong(columnIndexOrThrow23) != 0);
                desktopItemEntity.isSystemWidget = ((int)dbStatement.getLong(columnIndexOrThrow24) != 0);
                desktopItemEntity.infoName = (dbStatement.isNull(columnIndexOrThrow25) ? null : dbStatement.getText(columnIndexOrThrow25));
                desktopItemEntity.notiColor = (int)dbStatement.getLong(columnIndexOrThrow26);
                desktopItemEntity.isCurrentUser = ((int)dbStatement.getLong(columnIndexOrThrow27) != 0);
                desktopItemEntity.tintColor = (int)dbStatement.getLong(columnIndexOrThrow28);
                desktopItemEntity.color = (dbStatement.isNull(columnIndexOrThrow29) ? null : dbStatement.getText(columnIndexOrThrow29));
                desktopItemEntity.colorPos = (int)dbStatement.getLong(columnIndexOrThrow30);
                desktopItemEntity.spanX = (int)dbStatement.getLong(columnIndexOrThrow31);
                desktopItemEntity.spanY = (int)dbStatement.getLong(columnIndexOrThrow32);
                desktopItemEntity.widgetWidthDp = (int)dbStatement.getLong(columnIndexOrThrow33);
                desktopItemEntity.widgetHeightDp = (int)dbStatement.getLong(columnIndexOrThrow34);
                desktopItemEntity.pageNo = (int)dbStatement.getLong(columnIndexOrThrow35);
                desktopItemEntity.rename = (dbStatement.isNull(columnIndexOrThrow36) ? null : dbStatement.getText(columnIndexOrThrow36));
                desktopItemEntity.isResizeEnabled = ((int)dbStatement.getLong(columnIndexOrThrow37) != 0);
                // Rows are added in the order they arrive, which the query does not sort.
                list.add(desktopItemEntity);
            }
            // The finally block closes the statement after this return value is computed and
            // before control leaves the method.
            return c;
        }
        finally {
            n.close();
        }
    }

    private final Object queryViewItemsByPkgNotFolder(final DbConnection receiver) throws Exception {
        // secondary is read before the statement is prepared. It is later bound as the
        // parentFolder value to exclude.
        final String secondary = this.secondary;
        // Rows whose parentFolder is SQL NULL are also left out, because NULL <> x is never true
        // in SQL.
        DbStatement n = receiver.prepare("SELECT * FROM ViewItemTable WHERE pkg = ? AND parentFolder <> ?");
        ArrayList<DesktopItemEntity> list;
        try {
            final DbStatement dbStatement = n;
            final String primary = this.primary;
            // Only primary has a null branch. If it is null, pkg = NULL matches no row and the
            // list is empty.
            if (primary == null) {
                dbStatement.bindNull(1);
            } else {
                dbStatement.bindText(1, primary);
            }
            // secondary is bound with bindText directly. Items whose parentFolder equals it are
            // excluded, and all other non-null parentFolder values pass.
            dbStatement.bindText(2, secondary);
            // The same 37 column lookups as the other view item queries, each name resolved once
            // before stepping.
            final int columnIndexOrThrow = IconUtils.getColumnIndexOrThrow(dbStatement, "id");
            final int columnIndexOrThrow2 = IconUtils.getColumnIndexOrThrow(dbStatement, "userId");
            final int columnIndexOrThrow3 = IconUtils.getColumnIndexOrThrow(dbStatement, "xP");
            final int columnIndexOrThrow4 = IconUtils.getColumnIndexOrThrow(dbStatement, "yP");
            final int columnIndexOrThrow5 = IconUtils.getColumnIndexOrThrow(dbStatement, "xL");
            final int columnIndexOrThrow6 = IconUtils.getColumnIndexOrThrow(dbStatement, "yL");
            final int columnIndexOrThrow7 = IconUtils.getColumnIndexOrThrow(dbStatement, "label");
            final int columnIndexOrThrow8 = IconUtils.getColumnIndexOrThrow(dbStatement, "isSet");
            final int columnIndexOrThrow9 = IconUtils.getColumnIndexOrThrow(dbStatement, "type");
            final int columnIndexOrThrow10 = IconUtils.getColumnIndexOrThrow(dbStatement, "pkg");
            final int columnIndexOrThrow11 = IconUtils.getColumnIndexOrThrow(dbStatement, "widgetId");
            final int columnIndexOrThrow12 = IconUtils.getColumnIndexOrThrow(dbStatement, "useMask");
            final int columnIndexOrThrow13 = IconUtils.getColumnIndexOrThrow(dbStatement, "parentFolder");
            final int columnIndexOrThrow14 = IconUtils.getColumnIndexOrThrow(dbStatement, "resIdName");
            final int columnIndexOrThrow15 = IconUtils.getColumnIndexOrThrow(dbStatement, "url");
            final int columnIndexOrThrow16 = IconUtils.getColumnIndexOrThrow(dbStatement, "useTheme");
            final int columnIndexOrThrow17 = IconUtils.getColumnIndexOrThrow(dbStatement, "themePackage");
            final int columnIndexOrThrow18 = IconUtils.getColumnIndexOrThrow(dbStatement, "themeResIdName");
            final int columnIndexOrThrow19 = IconUtils.getColumnIndexOrThrow(dbStatement, "time");
            final int columnIndexOrThrow20 = IconUtils.getColumnIndexOrThrow(dbStatement, "noti_count");
            final int columnIndexOrThrow21 = IconUtils.getColumnIndexOrThrow(dbStatement, "folderIconIndex");
            final int columnIndexOrThrow22 = IconUtils.getColumnIndexOrThrow(dbStatement, "isHidden");
            final int columnIndexOrThrow23 = IconUtils.getColumnIndexOrThrow(dbStatement, "isLocked");
            final int columnIndexOrThrow24 = IconUtils.getColumnIndexOrThrow(dbStatement, "isSystemWidget");
            final int columnIndexOrThrow25 = IconUtils.getColumnIndexOrThrow(dbStatement, "infoName");
            final int columnIndexOrThrow26 = IconUtils.getColumnIndexOrThrow(dbStatement, "notiColor");
            final int columnIndexOrThrow27 = IconUtils.getColumnIndexOrThrow(dbStatement, "isCurrentUser");
            final int columnIndexOrThrow28 = IconUtils.getColumnIndexOrThrow(dbStatement, "tintColor");
            final int columnIndexOrThrow29 = IconUtils.getColumnIndexOrThrow(dbStatement, "color");
            final int columnIndexOrThrow30 = IconUtils.getColumnIndexOrThrow(dbStatement, "colorPos");
            final int columnIndexOrThrow31 = IconUtils.getColumnIndexOrThrow(dbStatement, "spanX");
            final int columnIndexOrThrow32 = IconUtils.getColumnIndexOrThrow(dbStatement, "spanY");
            final int columnIndexOrThrow33 = IconUtils.getColumnIndexOrThrow(dbStatement, "widgetWidthDp");
            final int columnIndexOrThrow34 = IconUtils.getColumnIndexOrThrow(dbStatement, "widgetHeightDp");
            final int columnIndexOrThrow35 = IconUtils.getColumnIndexOrThrow(dbStatement, "pageNo");
            final int columnIndexOrThrow36 = IconUtils.getColumnIndexOrThrow(dbStatement, "rename");
            final int columnIndexOrThrow37 = IconUtils.getColumnIndexOrThrow(dbStatement, "isResizeEnabled");
            // The list starts empty and is returned empty when no row passes the filter.
            final ArrayList<DesktopItemEntity> c = new ArrayList<DesktopItemEntity>();
            // Each step reads one more matching row. The loop stops when step reports no more
            // rows.
            while (dbStatement.step()) {
                list = c;
                final DesktopItemEntity desktopItemEntity = new DesktopItemEntity();
                // id and the other integer columns are narrowed from long to int. For example, a
                // stored 2147483648 becomes -2147483648.
                desktopItemEntity.id = (int)dbStatement.getLong(columnIndexOrThrow);
                desktopItemEntity.userId = (dbStatement.isNull(columnIndexOrThrow2) ? null : dbStatement.getText(columnIndexOrThrow2));
                desktopItemEntity.xP = (int)dbStatement.getLong(columnIndexOrThrow3);
                desktopItemEntity.yP = (int)dbStatement.getLong(columnIndexOrThrow4);
                desktopItemEntity.xL = (int)dbStatement.getLong(columnIndexOrThrow5);
                desktopItemEntity.yL = (int)dbStatement.getLong(columnIndexOrThrow6);
                desktopItemEntity.label = (dbStatement.isNull(columnIndexOrThrow7) ? null : dbStatement.getText(columnIndexOrThrow7));
                desktopItemEntity.isSet = ((int)dbStatement.getLong(columnIndexOrThrow8) != 0);
                desktopItemEntity.type = (dbStatement.isNull(columnIndexOrThrow9) ? null : dbStatement.getText(columnIndexOrThrow9));
                desktopItemEntity.pkg = (dbStatement.isNull(columnIndexOrThrow10) ? null : dbStatement.getText(columnIndexOrThrow10));
                desktopItemEntity.widgetId = (int)dbStatement.getLong(columnIndexOrThrow11);
                desktopItemEntity.useMask = ((int)dbStatement.getLong(columnIndexOrThrow12) != 0);
                desktopItemEntity.parentFolder = (dbStatement.isNull(columnIndexOrThrow13) ? null : dbStatement.getText(columnIndexOrThrow13));
                desktopItemEntity.resIdName = (dbStatement.isNull(columnIndexOrThrow14) ? null : dbStatement.getText(columnIndexOrThrow14));
                desktopItemEntity.url = (dbStatement.isNull(columnIndexOrThrow15) ? null : dbStatement.getText(columnIndexOrThrow15));
                desktopItemEntity.useTheme = ((int)dbStatement.getLong(columnIndexOrThrow16) != 0);
                desktopItemEntity.themePackage = (dbStatement.isNull(columnIndexOrThrow17) ? null : dbStatement.getText(columnIndexOrThrow17));
                desktopItemEntity.themeResIdName = (dbStatement.isNull(columnIndexOrThrow18) ? null : dbStatement.getText(columnIndexOrThrow18));
                desktopItemEntity.time = (dbStatement.isNull(columnIndexOrThrow19) ? null : dbStatement.getText(columnIndexOrThrow19));
                desktopItemEntity.notiCount = (int)dbStatement.getLong(columnIndexOrThrow20);
                desktopItemEntity.folderIconIndex = (int)dbStatement.getLong(columnIndexOrThrow21);
                desktopItemEntity.isHidden = ((int)dbStatement.getLong(columnIndexOrThrow22) != 0);
                desktopItemEntity.isLocked = ((int)dbStatement.getLong(columnIndexOrThrow23) != 0);
                desktopItemEntity.isSystemWidget = ((int)dbStatement.getLong(columnIndexOrThrow24) != 0);
                desktopItemEntity.infoName = (dbStatement.isNull(columnIndexOrThrow25) ? null : dbStatement.getText(columnIndexOrThrow25));
                desktopItemEntity.notiColor = (int)dbStatement.getLong(columnIndexOrThrow26);
                // Boolean fields compare the narrowed int with zero, so 4294967296 would read as
                // false.
                desktopItemEntity.isCurrentUser = ((int)dbStatement.getLong(columnIndexOrThrow27) != 0);
                desktopItemEntity.tintColor = (int)dbStatement.getLong(columnIndexOrThrow28);
                desktopItemEntity.color = (dbStatement.isNull(columnIndexOrThrow29) ? null : dbStatement.getText(columnIndexOrThrow29));
                desktopItemEntity.colorPos = (int)dbStatement.getLong(columnIndexOrThrow30);
                desktopItemEntity.spanX = (int)dbStatement.getLong(columnIndexOrThrow31);
                desktopItemEntity.spanY = (int)dbStatement.getLong(columnIndexOrThrow32);
                desktopItemEntity.widgetWidthDp = (int)dbStatement.getLong(columnIndexOrThrow33);
                desktopItemEntity.widgetHeightDp = (int)dbStatement.getLong(columnIndexOrThrow34);
                desktopItemEntity.pageNo = (int)dbStatement.getLong(columnIndexOrThrow35);
                desktopItemEntity.rename = (dbStatement.isNull(columnIndexOrThrow36) ? null : dbStatement.getText(columnIndexOrThrow36));
                desktopItemEntity.isResizeEnabled = ((int)dbStatement.getLong(columnIndexOrThrow37) != 0);
                // Each entity is added in arrival order. SQL gives no fixed order without ORDER
                // BY.
                list.add(desktopItemEntity);
            }
            // The list is returned from inside try. The finally block still closes the statement
            // first.
            return c;
        }
        finally {
            n.close();
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Because of generic erasure, the cast to T is not checked at runtime, so the original
        // throwable is thrown unchanged. At the call site T is inferred as RuntimeException, which
        // lets checked exceptions pass without a throws clause. The method always ends by
        // throwing, so its RuntimeException return type is never actually produced.
        throw (T) thrown;
    }
}
