package unnamed;

import java.util.List;

/**
 * Inserts a list of entities through a DAO's insert adapter, as one block run against a
 * DbConnection (BaseDatabase.performBlocking). kind picks the DAO: 17 GestureDataDao, 22
 * HiddenAppDao. A row with id 0 gets a new id; the caller owns the transaction.
 */
public final class DaoInsertAction implements SuspendFunction {
    public final Object dao;
    public final List list;
    public final byte kind;

    public DaoInsertAction(Object dao, List list, byte kind) {
        this.dao = dao;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final Object execute(Object receiver) {
        DbConnection connection = (DbConnection) receiver;
        switch (kind) {
            case 17:
                ((GestureDataDao) dao).insertAdapter.insert(connection, list);
                return null;
            case 22:
                ((HiddenAppDao) dao).insertAdapter.insert(connection, list);
                return null;
            default:
                throw new IllegalStateException("No insert action of kind " + kind);
        }
    }
}
