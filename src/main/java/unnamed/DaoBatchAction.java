package unnamed;

import java.util.List;

/**
 * Inserts a list (or an array) of entities through one DAO's insert adapter, run against a
 * DbConnection (see BaseDatabase.performBlocking). kind picks the DAO: 0 LockedAppDao, 6 and 7
 * ThemeAppIconsDao, 8 ThemeInfoDao, 14 RecentAppDao, 15 the desktop items' ViewItemRepository
 * (insert adapter in second), 22 StartMenuAppsDao, 25 StartMenuLifeDao, 26 StartMenuPlayDao, 29 the
 * task bar MultiRoleHolder (database in primary, insert adapter in secondary). Returns null.
 */
public final class DaoBatchAction implements SuspendFunction {
    public final byte kind;
    public final Object dao;
    public final Object entities;

    public DaoBatchAction(Object dao, List entities, byte kind) {
        this.kind = kind;
        this.dao = dao;
        this.entities = entities;
    }

    public DaoBatchAction(Object dao, Object[] entities, byte kind) {
        this.kind = kind;
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public Object execute(Object receiver) {
        DbConnection connection = (DbConnection) receiver;
        InsertAdapter adapter;
        switch (kind) {
            case 0:
                adapter = ((LockedAppDao) dao).insertAdapter;
                break;
            case 6:
            case 7:
                adapter = ((ThemeAppIconsDao) dao).insertAdapter;
                break;
            case 8:
                adapter = ((ThemeInfoDao) dao).insertAdapter;
                break;
            case 14:
                adapter = ((RecentAppDao) dao).insertAdapter;
                break;
            case 15:
                adapter = (InsertAdapter) ((ViewItemRepository) dao).second;
                break;
            case 22:
                adapter = ((StartMenuAppsDao) dao).insertAdapter;
                break;
            case 25:
                adapter = ((StartMenuLifeDao) dao).insertAdapter;
                break;
            case 26:
                adapter = ((StartMenuPlayDao) dao).insertAdapter;
                break;
            case 29:
                adapter = (InsertAdapter) ((MultiRoleHolder) dao).secondary;
                break;
            default:
                throw new IllegalStateException("No batch insert of kind " + kind);
        }
        if (entities instanceof Object[]) {
            adapter.insert(connection.database, (Object[]) entities);
        } else {
            adapter.insert(connection.database, (List) entities);
        }
        return null;
    }
}
