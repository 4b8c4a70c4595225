package unnamed;

import com.calroro.w10launcher.DB.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Several roles in one class, picked by kind; the four untyped slots mean what the role says.
 * <ul>
 * <li>0: data access for LocalThemeInfoTable, the icons of the applied local icon pack (rows are
 * IconEntry). first holds the database, second the insert adapter (kind 15).</li>
 * <li>1: a list of navigation items: first holds the item list, second the value last
 * applied.</li>
 * <li>other kinds: a plain holder of the four values given to the constructor.</li>
 * </ul>
 */
public final class NavigationHost {
    public final byte kind;

    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public NavigationHost(AppDatabase_Impl database) {
        this.kind = 0;
        this.first = database;
        this.second = new InsertAdapter((byte) 15);
    }

    public NavigationHost(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Every icon of the applied local pack, as IconEntry.
     */
    public List getAll() {
        return (List) ((AppDatabase_Impl) first).performBlocking(true, false, new DbOpTask((byte) 10));
    }

    /**
     * Inserts the icons in one transaction.
     */
    public void insertAll(List entries) {
        AppDatabase_Impl database = (AppDatabase_Impl) first;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((InsertAdapter) second).insert(database.getOpenHelper().getWritableDatabase(), (Iterable) entries);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes every icon, before another pack is applied.
     */
    public void clearAll() {
        ((AppDatabase_Impl) first).performBlocking(false, true, new DbOpTask((byte) 13));
    }

    private List items() {
        if (first == null) {
            first = new ArrayList();
        }
        return (List) first;
    }

    public void removeItem(Object item) {
        items().remove(item);
    }

    public void addItem(Object item) {
        items().add(item);
    }

    /**
     * Keeps value as the current one; reading second gives it back.
     */
    public void applyValue(Object value) {
        second = value;
    }
}
