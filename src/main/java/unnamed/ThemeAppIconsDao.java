package unnamed;

import com.calroro.w10launcher.DB.AppDatabase_Impl;

/**
 * Data access for ThemeAppIconsTable: which theme icon each app label uses. Rows are ConfigEntry
 * (see DbOpTask.readConfigEntry for the field of each column). Its callers read and delete
 * through the database with DbOpTask and LabelQuery (kinds 26 and 27).
 */
public class ThemeAppIconsDao {
    public final AppDatabase_Impl database;
    public final InsertAdapter insertAdapter;

    public ThemeAppIconsDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter((byte) 10);
    }

    /**
     * Inserts the entities in one transaction; a row with id 0 gets a new id.
     */
    public void insertAll(ConfigEntry... entities) {
        database.insertInTransaction(insertAdapter, entities);
    }
}
