package unnamed;

/**
 * Writes one DesktopItemEntity through the adapters of a ViewItemRepository DAO, run against a
 * DbConnection. Kind 0 updates the row and returns the count changed, 1 inserts it and returns
 * the new row id, 2 deletes it and returns the count changed.
 */
public final class ItemWriteQuery implements SuspendFunction {
    public final byte kind;
    public final ViewItemRepository dao;
    public final DesktopItemEntity entity;

    public ItemWriteQuery(ViewItemRepository dao, DesktopItemEntity entity, byte kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object execute(final Object receiver) {
        DbConnection connection = (DbConnection) receiver;
        switch (kind) {
            case 0:
                return ((ChangeAdapter) dao.fourth).handleMultiple(connection.database, new Object[]{entity});
            case 1:
                return ((InsertAdapter) dao.second).insertAndReturnId(connection, entity);
            default:
                return ((ChangeAdapter) dao.third).handleMultiple(connection.database, new Object[]{entity});
        }
    }
}
