/*
 * Prepares one parameterised SELECT on the connection passed in as receiver, binds the four filter
 * values in column order and reads the rows with DbOpTask.readRows. The statement is closed in a
 * finally block, so it is released whether the read returns or throws. Any Throwable, including
 * the IllegalStateException for an unknown kind, is passed to DbOpTask.sneakyThrow and what it
 * returns is thrown.
 */
package unnamed;

/**
 * A read of ViewItemTable by label, pkg, parent folder and page, run against a DbConnection
 * (BaseDatabase.performBlocking). Kind 1 returns the matching rows, a list of DesktopItemEntity
 * (empty when none match).
 */
public final class FolderLookupQuery implements SuspendFunction {
    public final String label;
    public final String pkg;
    public final String parentFolder;
    public final int page;
    public final byte kind;

    public FolderLookupQuery(String label, String pkg, String parentFolder, int page, byte kind) {
        this.label = label;
        this.pkg = pkg;
        this.parentFolder = parentFolder;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final Object execute(final Object receiver) {
        try {
            DbConnection connection = (DbConnection) receiver;
            switch (kind) {
                case 1:
                    DbStatement statement = connection.prepare(
                            "SELECT * FROM ViewItemTable WHERE label = ? AND pkg = ? AND parentFolder = ? AND pageNo = ?");
                    try {
                        bindText(statement, 1, label);
                        bindText(statement, 2, pkg);
                        bindText(statement, 3, parentFolder);
                        // The page is bound as a long, so pageNo is matched as a number, not as
                        // text.
                        statement.bindLong(4, page);
                        // The return value is computed before the finally block closes the
                        // statement, so readRows must finish reading every row before it returns.
                        return DbOpTask.readRows(statement, 0);
                    } finally {
                        statement.close();
                    }
                default:
                    // Only kind 1 is handled.
                    throw new IllegalStateException("No folder lookup of kind " + kind);
            }
        } catch (Throwable thrown) {
            throw DbOpTask.sneakyThrow(thrown);
        }
    }

    /**
     * With SQL NULL bound, the "= ?" test is never true, so a null label, pkg or parentFolder
     * makes the query return no rows.
     */
    private static void bindText(DbStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
