package unnamed;

import com.calroro.w10launcher.DB.AppDatabase_Impl;

import java.util.List;

/**
 * Data access for LockedAppPackageTable: the apps that ask for the PIN before they open.
 */
public class LockedAppDao {
    public final AppDatabase_Impl database;
    public final InsertAdapter insertAdapter;

    public LockedAppDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter((byte) 3);
    }

    /**
     * Every LockedAppPackageTable row, as LockedAppEntity.
     */
    public List getAll() {
        return (List) database.performBlocking(true, false, new DbOpTask((byte) 4));
    }

    /**
     * Inserts the entities in one transaction; a row with id 0 gets a new id.
     */
    public void insertAll(LockedAppEntity... entities) {
        database.insertInTransaction(insertAdapter, entities);
    }

    /**
     * Unlocks the app: deletes its row for the current user or for the work profile.
     */
    public void delete(String packageName, boolean isCurrentUser) {
        database.performBlocking(false, true, new AppCheckQuery(packageName, isCurrentUser, (byte) 1));
    }
}
