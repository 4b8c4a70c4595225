package unnamed;

import com.calroro.w10launcher.DB.AppDatabase_Impl;

import java.util.List;

/**
 * Data access for StartMenuAppsSectionTable, whose rows are AppSettings (see
 * DbOpTask.readAppSettings for the field of each column). AppDatabase_Impl sets the database, the
 * insert adapter (kind 6) and the delete adapter (kind 0).
 */
public class StartMenuAppsDao {
    public AppDatabase_Impl database;
    public InsertAdapter insertAdapter;
    public ChangeAdapter changeAdapter;

    /**
     * Every StartMenuAppsSectionTable row, as AppSettings.
     */
    public List getAll() {
        return (List) database.performBlocking(true, false, new DbOpTask((byte) 6));
    }

    /**
     * Inserts the entities in one transaction; a row with id 0 gets a new id.
     */
    public void insertAll(AppSettings... entities) {
        database.insertInTransaction(insertAdapter, entities);
    }

    /**
     * Deletes the StartMenuAppsSectionTable rows with the ids of the given entities; returns how many went.
     */
    public int delete(AppSettings... entities) {
        return database.deleteInTransaction(changeAdapter, entities);
    }
}
