package unnamed;

import java.util.List;

/**
 * Inserts a list of entities through one DAO's insert adapter, run against a DbConnection (see
 * BaseDatabase.performBlocking). kind picks the DAO: 6 ThemeAppIconsDao, 8 ThemeInfoDao, 15 the
 * desktop items' ViewItemRepository (insert adapter in second). Returns null.
 */
public final class DaoListAction implements SuspendFunction {
    public final byte kind;
    public final Object dao;
    public final List entities;

    public DaoListAction(Object dao, List entities, byte kind) {
        this.kind = kind;
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public Object execute(Object receiver) {
        DbConnection connection = (DbConnection) receiver;
        InsertAdapter adapter;
        switch (kind) {
            case 6:
                adapter = ((ThemeAppIconsDao) dao).insertAdapter;
                break;
            case 8:
                adapter = ((ThemeInfoDao) dao).insertAdapter;
                break;
            case 15:
                adapter = (InsertAdapter) ((ViewItemRepository) dao).second;
                break;
            default:
                throw new IllegalStateException("No list insert of kind " + kind);
        }
        adapter.insert(connection.database, entities);
        return null;
    }
}
