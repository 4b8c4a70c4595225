package unnamed;

import com.calroro.w10launcher.DB.AppDatabase_Impl;

import java.util.List;

/**
 * Data access for GestureDataTable: the action stored for each gesture.
 */
public class GestureDataDao {
    public final AppDatabase_Impl database;
    public final InsertAdapter insertAdapter;

    public GestureDataDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter((byte) 0);
    }

    /**
     * Every GestureDataTable row, as GestureDataEntity.
     */
    public List getAll() {
        return (List) database.performBlocking(true, false, new DbOpTask((byte) 1));
    }

    /**
     * Inserts the entities in one transaction; a row with id 0 gets a new id.
     */
    public void insertAll(GestureDataEntity... entities) {
        database.insertInTransaction(insertAdapter, entities);
    }

    /**
     * Deletes what is stored for the gesture, before a new action is saved for it.
     */
    public void deleteGesture(String gestureName) {
        database.performBlocking(false, true, new LabelQuery(gestureName, (byte) 0));
    }
}
