package unnamed;

/**
 * One fixed read of ViewItemTable with a single long parameter, run against a DbConnection
 * (BaseDatabase.performBlocking). Kind 4: the row with id value, as a list of DesktopItemEntity
 * (empty when there is none).
 */
public final class LongArgQuery implements SuspendFunction {
    public final long value;
    public final byte kind;

    public LongArgQuery(long value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbConnection connection = (DbConnection) receiver;
            switch (kind) {
                case 4:
                    DbStatement statement = connection.prepare("SELECT * FROM ViewItemTable WHERE id = ?");
                    try {
                        statement.bindLong(1, value);
                        // Reader 0 is the default one, which maps ViewItemTable rows.
                        return DbOpTask.readRows(statement, 0);
                    } finally {
                        statement.close();
                    }
                default:
                    throw new IllegalStateException("No item query of kind " + kind);
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }
}
