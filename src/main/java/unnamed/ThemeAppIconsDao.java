package unnamed;

import com.calroro.w10launcher.DB.AppDatabase_Impl;

import java.util.List;

/**
 * Data access for ThemeAppIconsTable: which theme icon each app label uses. Rows are ConfigEntry
 * (see DbOpTask.readConfigEntry for the field of each column).
 */
public class ThemeAppIconsDao {
    public final AppDatabase_Impl database;
    public final InsertAdapter insertAdapter;

    public ThemeAppIconsDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter((byte) 10);
    }

    /**
     * Every ThemeAppIconsTable row, as ConfigEntry.
     */
    public List getAll() {
        return (List) database.performBlocking(true, false, new DbOpTask((byte) 27));
    }

    /**
     * The rows for one app label.
     */
    public List getByLabel(String label) {
        return (List) database.performBlocking(true, false, new LabelQuery(label, (byte) 27));
    }

    /**
     * Inserts the entities in one transaction; a row with id 0 gets a new id.
     */
    public void insertAll(ConfigEntry... entities) {
        database.insertInTransaction(insertAdapter, entities);
    }

    public void deleteAll() {
        database.performBlocking(false, true, new DbOpTask((byte) 26));
    }
}
