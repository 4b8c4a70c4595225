package unnamed;

/**
 * A read of ViewItemTable run against a DbConnection (BaseDatabase.performBlocking). Kind 1 returns
 * every row, a list of DesktopItemEntity.
 */
public final class EntityQuery implements SuspendFunction {
    public final byte kind;

    public EntityQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbConnection connection = (DbConnection) receiver;
            switch (kind) {
                case 1:
                    DbStatement statement = connection.prepare("SELECT * FROM ViewItemTable");
                    try {
                        // Reader 0 is the default one, which maps ViewItemTable rows.
                        return DbOpTask.readRows(statement, 0);
                    } finally {
                        statement.close();
                    }
                default:
                    throw new IllegalStateException("No entity query of kind " + kind);
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }
}
