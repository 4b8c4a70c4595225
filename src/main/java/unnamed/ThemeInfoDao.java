package unnamed;

import com.calroro.w10launcher.DB.AppDatabase_Impl;

import java.util.List;

/**
 * Data access for ThemeInfoTable: the icons of the applied theme package.
 */
public class ThemeInfoDao {
    public final AppDatabase_Impl database;
    public final InsertAdapter insertAdapter;

    public ThemeInfoDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter((byte) 11);
    }

    /**
     * Every ThemeInfoTable row, as ThemeInfoEntity.
     */
    public List getAll() {
        return (List) database.performBlocking(true, false, new DbOpTask((byte) 9));
    }

    /**
     * Inserts the entities in one transaction; a row with id 0 gets a new id.
     */
    public void insertAll(ThemeInfoEntity... entities) {
        database.insertInTransaction(insertAdapter, entities);
    }

    /**
     * Forgets the icons of the previous theme, in ThemeInfoTable and ThemeAppIconsTable together,
     * so that the next icon load fills both from the theme now chosen.
     */
    public void refreshThemes() {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            database.performBlocking(false, false, new DbOpTask((byte) 29));
            database.performBlocking(false, false, new DbOpTask((byte) 26));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
