package unnamed;

import com.calroro.w10launcher.DB.AppDatabase_Impl;

import java.util.List;

/**
 * Data access for StartMenuPlaySectionTable: the tiles pinned to the start menu's "Play and
 * explore" section.
 */
public class StartMenuPlayDao {
    public final AppDatabase_Impl database;
    public final InsertAdapter insertAdapter;
    public final ChangeAdapter changeAdapter;

    public StartMenuPlayDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter((byte) 8);
        this.changeAdapter = new ChangeAdapter((byte) 2);
    }

    /**
     * Every StartMenuPlaySectionTable row, as PlaySectionInfo.
     */
    public List getAll() {
        return (List) database.performBlocking(true, false, new DbOpTask((byte) 8));
    }

    /**
     * Inserts the entities in one transaction; a row with id 0 gets a new id.
     */
    public void insertAll(PlaySectionInfo... entities) {
        database.insertInTransaction(insertAdapter, entities);
    }

    /**
     * Deletes the StartMenuPlaySectionTable rows with the ids of the given entities; returns how many went.
     */
    public int delete(PlaySectionInfo... entities) {
        return database.deleteInTransaction(changeAdapter, entities);
    }

    /**
     * Unpins the tiles of the package for the current user or for the work profile, as when the
     * app is uninstalled.
     */
    public void removeApp(String packageName, boolean isCurrentUser) {
        database.performBlocking(false, true, new AppCheckQuery(packageName, isCurrentUser, (byte) 3));
    }
}
