package unnamed;

import com.calroro.w10launcher.DB.AppDatabase_Impl;

import java.util.List;

/**
 * Data access for StartMenuLifeSectionTable: the tiles pinned to the start menu's "Life at a
 * glance" section. AppDatabase_Impl sets the database, the insert adapter (kind 7) and the delete
 * adapter (kind 1).
 */
public class StartMenuLifeDao {
    public AppDatabase_Impl database;
    public InsertAdapter insertAdapter;
    public ChangeAdapter changeAdapter;

    /**
     * Every StartMenuLifeSectionTable row, as StartMenuAppEntity.
     */
    public List getAll() {
        return (List) database.performBlocking(true, false, new DbOpTask((byte) 7));
    }

    /**
     * Inserts the entities in one transaction; a row with id 0 gets a new id.
     */
    public void insert(StartMenuAppEntity... entities) {
        database.insertInTransaction(insertAdapter, entities);
    }

    /**
     * Deletes the StartMenuLifeSectionTable rows with the ids of the given entities; returns how many went.
     */
    public int delete(StartMenuAppEntity... entities) {
        return database.deleteInTransaction(changeAdapter, entities);
    }

    /**
     * Unpins the tiles of the package for the current user or for the work profile.
     */
    public void deleteByPackage(String packageName, boolean isCurrentUser) {
        database.performBlocking(false, true, new AppCheckQuery(packageName, isCurrentUser, (byte) 5));
    }
}
