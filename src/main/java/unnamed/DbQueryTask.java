package unnamed;

/**
 * A read of ViewItemTable by label, item type and page, run against a DbConnection
 * (BaseDatabase.performBlocking). Kind 4 returns the matching rows, a list of DesktopItemEntity
 * (empty when none match).
 */
public final class DbQueryTask implements SuspendFunction {
    public final byte kind;
    public final String label;
    public final String type;
    public final int page;

    public DbQueryTask(String label, String type, int page, byte kind) {
        this.kind = kind;
        this.label = label;
        this.type = type;
        this.page = page;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbConnection connection = (DbConnection) receiver;
            switch (kind) {
                case 4:
                    DbStatement statement = connection.prepare("SELECT * FROM ViewItemTable WHERE label = ? AND type = ? AND pageNo = ?");
                    try {
                        // A null label or type is bound as SQL NULL, which "=" never matches.
                        if (label == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, label);
                        }
                        if (type == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, type);
                        }
                        statement.bindLong(3, page);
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
