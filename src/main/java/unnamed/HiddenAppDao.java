package unnamed;

import com.calroro.w10launcher.DB.AppDatabase_Impl;

import java.util.List;

/**
 * Data access for HiddenAppPackageTable: the apps hidden from the app lists. AppDatabase_Impl
 * sets the database and the insert adapter (kind 2).
 */
public class HiddenAppDao {
    public AppDatabase_Impl database;
    public InsertAdapter insertAdapter;

    /**
     * Every HiddenAppPackageTable row, as HiddenAppEntity.
     */
    public List getAll() {
        return (List) database.performBlocking(true, false, new DbOpTask((byte) 3));
    }

    /**
     * Inserts the entities in one transaction; a row with id 0 gets a new id.
     */
    public void insertAll(HiddenAppEntity... entities) {
        database.insertInTransaction(insertAdapter, entities);
    }

    /**
     * Shows the app again: deletes its row for the current user or for the work profile.
     */
    public void delete(String packageName, boolean isCurrentUser) {
        database.performBlocking(false, true, new AppCheckQuery(packageName, isCurrentUser, (byte) 0));
    }
}
