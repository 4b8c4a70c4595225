package unnamed;

/**
 * Inserts an array of entities through one DAO's insert adapter, run against a DbConnection (see
 * BaseDatabase.performBlocking). kind picks the DAO: 7 ThemeAppIconsDao. Returns null.
 */
public final class DaoWriteTask implements SuspendFunction {
    public final byte kind;
    public final Object dao;
    public final Object[] entities;

    public DaoWriteTask(Object dao, Object[] entities, byte kind) {
        this.kind = kind;
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public Object execute(Object receiver) {
        DbConnection connection = (DbConnection) receiver;
        InsertAdapter adapter;
        switch (kind) {
            case 7:
                adapter = ((ThemeAppIconsDao) dao).insertAdapter;
                break;
            default:
                throw new IllegalStateException("No array insert of kind " + kind);
        }
        adapter.insert(connection.database, entities);
        return null;
    }
}
