package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.calroro.w10launcher.DB.AppDatabase_Impl;

import java.util.List;

/**
 * Data access for RecentAppPackageTable: the apps, folders and files opened lately.
 */
public class RecentAppDao {
    public final AppDatabase_Impl database;
    public final InsertAdapter insertAdapter;

    public RecentAppDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter((byte) 4);
    }

    /**
     * Every recent entry in position order, as RecentAppEntity.
     */
    public List getAll() {
        return (List) database.performBlocking(true, false, new DbOpTask((byte) 5));
    }

    /**
     * Inserts the entities in one transaction; a row with id 0 gets a new id.
     */
    public void insertAll(RecentAppEntity... entities) {
        database.insertInTransaction(insertAdapter, entities);
    }

    /**
     * Deletes the entries of the package for one user id.
     */
    public void delete(String packageName, String userId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = database.compileStatement(
                "DELETE FROM RecentAppPackageTable WHERE Package = ? AND userId = ?");
        if (packageName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packageName);
        }
        if (userId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, userId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            InsertAdapter.close(statement);
        }
    }

    /**
     * Deletes the entries of the package for the current user or for the work profile.
     */
    public void remove(String packageName, boolean isCurrentUser) {
        database.performBlocking(false, true, new AppCheckQuery(packageName, isCurrentUser, (byte) 4));
    }

    /**
     * Same as remove: the package was removed, so its recent entries go.
     */
    public void runQuery(String packageName, boolean isCurrentUser) {
        remove(packageName, isCurrentUser);
    }

    /**
     * Same as remove, as the uninstall path calls it.
     */
    public void deleteByPackage(String packageName, boolean isCurrentUser) {
        remove(packageName, isCurrentUser);
    }

    /**
     * Deletes every entry, before the trimmed list is written back.
     */
    public void deleteAll() {
        database.performBlocking(false, true, new DbOpTask((byte) 14));
    }
}
