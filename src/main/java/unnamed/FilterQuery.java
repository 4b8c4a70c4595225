package unnamed;

/**
 * A read of ViewItemTable by label, parent folder, type and page, run against a DbConnection
 * (BaseDatabase.performBlocking). Kind 0 returns the matching rows, a list of DesktopItemEntity
 * (empty when none match).
 */
public final class FilterQuery implements SuspendFunction {
    public final String label;
    public final String parentFolder;
    public final String type;
    public final int page;
    public final byte kind;

    public FilterQuery(String label, String parentFolder, String type, int page, byte kind) {
        this.label = label;
        this.parentFolder = parentFolder;
        this.type = type;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbConnection connection = (DbConnection) receiver;
            switch (kind) {
                case 0:
                    DbStatement statement = connection.prepare(
                            "SELECT * FROM ViewItemTable WHERE label = ? AND parentFolder = ? AND type = ? AND pageNo = ?");
                    try {
                        // A null text is bound as SQL NULL, which "=" never matches.
                        bindText(statement, 1, label);
                        bindText(statement, 2, parentFolder);
                        bindText(statement, 3, type);
                        statement.bindLong(4, page);
                        // Reader 0 is the default one, which maps ViewItemTable rows.
                        return DbOpTask.readRows(statement, 0);
                    } finally {
                        statement.close();
                    }
                default:
                    throw new IllegalStateException("No filter query of kind " + kind);
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }

    private static void bindText(DbStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
